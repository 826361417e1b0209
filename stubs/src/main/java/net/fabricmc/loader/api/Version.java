// Stand-in for Fabric Loader's Version: not the loader.
package net.fabricmc.loader.api;

public interface Version {
    String getFriendlyString();
}
