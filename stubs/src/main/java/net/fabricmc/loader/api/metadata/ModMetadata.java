// Stand-in for Fabric Loader's ModMetadata: not the loader.
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

public interface ModMetadata {
    Version getVersion();
}
