// Stand-in for Forge: the side the loader runs on and whether it is a production launch.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Fixed to a production client here; Forge sets both from the launch.
     */
    public static Dist dist = Dist.CLIENT;
    public static boolean production = true;
}
