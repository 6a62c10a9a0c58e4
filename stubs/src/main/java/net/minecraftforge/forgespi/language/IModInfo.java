// Stand-in for Forge: a mod's metadata.
package net.minecraftforge.forgespi.language;

import org.apache.maven.artifact.versioning.ArtifactVersion;

public interface IModInfo {
    String getModId();

    String getDisplayName();

    ArtifactVersion getVersion();
}
