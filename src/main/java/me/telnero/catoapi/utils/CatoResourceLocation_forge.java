/*
 * Holds one ResourceLocation and exposes its namespace, path and string form, with equality and
 * hashing based only on that value. It can be built from a namespace and a path, from a single ID
 * string, or from an existing ResourceLocation, which is kept as given. The ResourceLocation
 * constructor accepts null, while the matching of factory returns null instead of wrapping it.
 */
package me.telnero.catoapi.utils;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public class CatoResourceLocation_forge {
	private final ResourceLocation res;

	public CatoResourceLocation_forge(String namespace, String path) {
		this.res = new ResourceLocation(namespace, path);
	}

	public CatoResourceLocation_forge(String id) {
		this.res = new ResourceLocation(id);
	}

	public CatoResourceLocation_forge(ResourceLocation res) {
		this.res = res;
	}

	public static CatoResourceLocation_forge of(String namespace, String path) {
		return new CatoResourceLocation_forge(namespace, path);
	}

	public static CatoResourceLocation_forge of(String id) {
		return new CatoResourceLocation_forge(id);
	}

	public static CatoResourceLocation_forge parse(String id) {
		// Same as of(String); both go through the single-string ResourceLocation constructor.
		return new CatoResourceLocation_forge(id);
	}

	public static CatoResourceLocation_forge of(ResourceLocation res) {
		// Returns null rather than wrapping a null value.
		return res == null ? null : new CatoResourceLocation_forge(res);
	}

	public ResourceLocation getId() {
		// Null only when the wrapper was constructed directly from a null ResourceLocation.
		return res;
	}

	public String getNamespace() {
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
		// getClass comparison keeps this from equaling a CatoResourceLocation with the same ID.
		if (o == null || getClass() != o.getClass()) return false;
		CatoResourceLocation_forge that = (CatoResourceLocation_forge) o;
		return Objects.equals(res, that.res);
	}

	@Override
	public int hashCode() {
		return Objects.hash(res);
	}
}
