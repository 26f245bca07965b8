/*
 * Builds two fixed catalogs: fonts, each pairing a display name with a font file name, and overlay
 * drawable resource ids from R.drawable. Each call builds a new ArrayList, so a caller can change
 * its copy without affecting the list later calls return. Entry order is the order of the add
 * calls, so an index picks the same item on every call, and inserting an entry in the middle
 * shifts the index of every entry after it.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;

import java.util.ArrayList;

public class AssetLists {
    /**
     * Returns 24 FontEntry objects, Akadora at index 0 through Windsong at index 23. The second
     * argument is the whole file name with its extension, and the extensions mix .ttf and .otf
     * (font_3, font_19, font_21 and font_22 are .otf), so it cannot be rebuilt from the number
     * alone.
     */
    public static ArrayList<FontEntry> createFonts() {
        ArrayList<FontEntry> fonts = new ArrayList<>();
        fonts.add(new FontEntry("Akadora","font_1.ttf"));
        fonts.add(new FontEntry("Atelas","font_2.ttf"));
        fonts.add(new FontEntry("Beatles","font_3.otf"));
        fonts.add(new FontEntry("Blkchry","font_4.ttf"));
        fonts.add(new FontEntry("Corbel","font_5.ttf"));
        fonts.add(new FontEntry("Damion","font_6.ttf"));
        fonts.add(new FontEntry("Great Vibes","font_7.ttf"));
        fonts.add(new FontEntry("Greenpil","font_8.ttf"));
        fonts.add(new FontEntry("Grinched","font_9.ttf"));
        fonts.add(new FontEntry("Indie Flower","font_10.ttf"));
        fonts.add(new FontEntry("Libertango","font_11.ttf"));
        fonts.add(new FontEntry("Lobster","font_12.ttf"));
        fonts.add(new FontEntry("Niconne","font_13.ttf"));
        fonts.add(new FontEntry("Parry Hotter","font_14.ttf"));
        fonts.add(new FontEntry("Playball","font_15.ttf"));
        fonts.add(new FontEntry("Strato","font_16.ttf"));
        fonts.add(new FontEntry("Satisfy","font_17.ttf"));
        fonts.add(new FontEntry("Laine","font_18.ttf"));
        fonts.add(new FontEntry("Desyrel","font_19.otf"));
        fonts.add(new FontEntry("Binz","font_20.ttf"));
        fonts.add(new FontEntry("Blunt","font_21.otf"));
        fonts.add(new FontEntry("Jester","font_22.otf"));
        fonts.add(new FontEntry("Waltograph","font_23.ttf"));
        fonts.add(new FontEntry("Windsong","font_24.ttf"));
        return fonts;
    }
    /**
     * Returns 26 ids in suffix order, overlay0 through overlay25, so index i holds
     * R.drawable.overlay{i}; for example, get(12) gives overlay12. A new overlay added at the end
     * keeps this match.
     */
    public static ArrayList<Integer> createOverlays()
    {
        ArrayList<Integer> overlays = new ArrayList<>();
        overlays.add(R.drawable.overlay0);
        overlays.add(R.drawable.overlay1);
        overlays.add(R.drawable.overlay2);
        overlays.add(R.drawable.overlay3);
        overlays.add(R.drawable.overlay4);
        overlays.add(R.drawable.overlay5);
        overlays.add(R.drawable.overlay6);
        overlays.add(R.drawable.overlay7);
        overlays.add(R.drawable.overlay8);
        overlays.add(R.drawable.overlay9);
        overlays.add(R.drawable.overlay10);
        overlays.add(R.drawable.overlay11);
        overlays.add(R.drawable.overlay12);
        overlays.add(R.drawable.overlay13);
        overlays.add(R.drawable.overlay14);
        overlays.add(R.drawable.overlay15);
        overlays.add(R.drawable.overlay16);
        overlays.add(R.drawable.overlay17);
        overlays.add(R.drawable.overlay18);
        overlays.add(R.drawable.overlay19);
        overlays.add(R.drawable.overlay20);
        overlays.add(R.drawable.overlay21);
        overlays.add(R.drawable.overlay22);
        overlays.add(R.drawable.overlay23);
        overlays.add(R.drawable.overlay24);
        overlays.add(R.drawable.overlay25);
        return overlays;
    }
}
