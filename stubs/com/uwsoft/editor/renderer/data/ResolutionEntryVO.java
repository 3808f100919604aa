// Stand-in for the Overlap2D runtime's ResolutionEntryVO (not served by any registry): a named
// resolution of the project's art.
package com.uwsoft.editor.renderer.data;

public class ResolutionEntryVO {
    public String name = "orig";
    public int width;
    public int height;

    /**
     * Scale of this resolution against the given (original) one, by width; 1 when they are the
     * same or the original has no size.
     */
    public float getMultiplier(ResolutionEntryVO originalResolution) {
        if (originalResolution == this || originalResolution.width == 0) {
            return 1f;
        }
        return (float) width / originalResolution.width;
    }
}
