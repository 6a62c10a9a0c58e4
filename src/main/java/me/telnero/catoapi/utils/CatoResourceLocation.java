package me.telnero.catoapi.utils;

import java.util.Objects;

import net.minecraft.class_2960;

/**
 * Thin value wrapper. Equality and hash come only from the wrapped location, which can be null.
 */
public class CatoResourceLocation {
	private final class_2960 res;

	public CatoResourceLocation(String namespace, String path) {
		this.res = new class_2960(namespace, path);
	}

	public CatoResourceLocation(String id) {
		this.res = new class_2960(id);
	}

	/**
	 * Accepts null, and getId then returns null. The other getters would throw in that case.
	 */
	public CatoResourceLocation(class_2960 res) {
		this.res = res;
	}

	public static CatoResourceLocation of(String namespace, String path) {
		return new CatoResourceLocation(namespace, path);
	}

	public static CatoResourceLocation of(String id) {
		return new CatoResourceLocation(id);
	}

	/**
	 * Behaves the same as of(String).
	 */
	public static CatoResourceLocation parse(String id) {
		return new CatoResourceLocation(id);
	}

	public static CatoResourceLocation of(class_2960 res) {
		// Unlike the constructor, returns null instead of a wrapper around null.
		return res == null ? null : new CatoResourceLocation(res);
	}

	public class_2960 getId() {
		return res;
	}

	public String getNamespace() {
		return res.method_12836();
	}

	public String getPath() {
		return res.method_12832();
	}

	@Override
	public String toString() {
		return res.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		CatoResourceLocation that = (CatoResourceLocation) o;
		return Objects.equals(res, that.res);
	}

	@Override
	public int hashCode() {
		return Objects.hash(res);
	}
}
