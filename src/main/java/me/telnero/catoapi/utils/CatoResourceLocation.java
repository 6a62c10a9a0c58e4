/*
 * Wraps a ResourceLocation so callers can build, parse and compare IDs through one type, with
 * equality and hashing delegated to the wrapped value. The string constructors create a new
 * ResourceLocation, while the ResourceLocation constructor stores the given instance as is, null
 * included. of(ResourceLocation) returns null for null input instead of a wrapper.
 */
package me.telnero.catoapi.utils;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public class CatoResourceLocation {
	private final ResourceLocation res;

	public CatoResourceLocation(String namespace, String path) {
		this.res = new ResourceLocation(namespace, path);
	}

	public CatoResourceLocation(String id) {
		this.res = new ResourceLocation(id);
	}

	public CatoResourceLocation(ResourceLocation res) {
		this.res = res;
	}

	public static CatoResourceLocation of(String namespace, String path) {
		return new CatoResourceLocation(namespace, path);
	}

	public static CatoResourceLocation of(String id) {
		return new CatoResourceLocation(id);
	}

	public static CatoResourceLocation parse(String id) {
		// Behaves exactly like of(String).
		return new CatoResourceLocation(id);
	}

	public static CatoResourceLocation of(ResourceLocation res) {
		return res == null ? null : new CatoResourceLocation(res);
	}

	public ResourceLocation getId() {
		return res;
	}

	public String getNamespace() {
		// Throws NullPointerException if the wrapped value is null.
		return res.m_135827_();
	}

	public String getPath() {
		return res.m_135815_();
	}

	@Override
	public String toString() {
		return res.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Requires the exact same class, so this never equals a CatoResourceLocation_forge holding
		// the same ID.
		if (o == null || getClass() != o.getClass()) return false;
		CatoResourceLocation that = (CatoResourceLocation) o;
		return Objects.equals(res, that.res);
	}

	@Override
	public int hashCode() {
		return Objects.hash(res);
	}
}
