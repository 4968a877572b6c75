/*
 * Builds a CursorLoader that queries the external images table of MediaStore with a fixed
 * projection, selection, selection arguments and sort order. A static initializer decodes fourteen
 * stored strings once per class load into a shared array. Entries 0 to 7 form the public
 * projection, and each constructor reads entry 8 as the sort order, entry 9 as the selection and
 * entries 10 to 13 as its four arguments. The initializer finishes before any constructor runs, so
 * every instance issues the same query.
 */
package app.media.scan;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import java.lang.reflect.Array;

import strings.StringDecoder;

public class ImageConfig extends CursorLoader {

    /**
     * Entries 0 to 7 of the decoded strings, in the order the returned cursor will list its
     * columns, so code reading the cursor can look columns up by this array.
     */
    public static final String[] PROJECTION;
    private static String[] decodedKeys;

    // The query strings are kept encrypted and decrypted once when the class loads.
    static {
        String[] encoded = {
                /* 0 */ "ScKit-a11adf2ce434609836eba0bbe088fc05",
                /* 1 */ "ScKit-db3401a1ec862eabb6dc15cd88d4ea1b",
                /* 2 */ "ScKit-2357180c2eaba841ff6a2508ca98d72e",
                /* 3 */ "ScKit-acb4201235ed37e82acb3b8f6ffd022a",
                /* 4 */ "ScKit-1edb63b5e5da60286b2bfff73cd85dcb",
                /* 5 */ "ScKit-d0ca6bccccce374c9793ae5763c132e12c92fe4f786dbd83e58476182251303b",
                /* 6 */ "ScKit-511aa5bcaea0d912381e81df43493aba",
                /* 7 */ "ScKit-92caf71bd1c4514dd484efff15e28183",
                /* 8 */ "ScKit-efc2db934262a890c73b6404f37a05b8",
                /* 9 */ "ScKit-d5536c196d5270a13cc322d4ce4e2be5fa912011580e123b85211c00703f633ac5021325058a42bc7c71b9886c39d7ffc338f5b6f5e54414dba763c0ddd83a02",
                /* 10 */ "ScKit-98fed06c7813b1384e6d3ed563ce023a",
                /* 11 */ "ScKit-969df312b0d1a8170414c59f23388224",
                /* 12 */ "ScKit-53cad77c0d09ae236df1cd0cff88b4aa",
                /* 13 */ "ScKit-12787c4ced45f5aace05f849d083d318"
        };

        // Each of the fourteen slots is assigned exactly once; the order of the calls has no
        // effect on the result, because every slot depends only on its own encoded entry.
        String[] decoded = new String[14];
        decoded[13] = StringDecoder.decode(encoded[13]);
        decoded[8] = StringDecoder.decode(encoded[8]);
        decoded[10] = StringDecoder.decode(encoded[10]);
        decoded[4] = StringDecoder.decode(encoded[4]);
        decoded[11] = StringDecoder.decode(encoded[11]);
        decoded[2] = StringDecoder.decode(encoded[2]);
        decoded[1] = StringDecoder.decode(encoded[1]);
        decoded[3] = StringDecoder.decode(encoded[3]);
        decoded[5] = StringDecoder.decode(encoded[5]);
        decoded[9] = StringDecoder.decode(encoded[9]);
        decoded[7] = StringDecoder.decode(encoded[7]);
        decoded[6] = StringDecoder.decode(encoded[6]);
        decoded[12] = StringDecoder.decode(encoded[12]);
        decoded[0] = StringDecoder.decode(encoded[0]);

        // Published only after all slots are set, so neither the projection below nor the
        // constructor reads a slot left unset.
        decodedKeys = decoded;
        PROJECTION = new String[]{
                (Array.get(decodedKeys,0).toString()),
                (Array.get(decodedKeys,1).toString()),
                (Array.get(decodedKeys,2).toString()),
                (Array.get(decodedKeys,3).toString()),
                (Array.get(decodedKeys,4).toString()),
                (Array.get(decodedKeys,5).toString()),
                (Array.get(decodedKeys,6).toString()),
                (Array.get(decodedKeys,7).toString())
        };
    }

    public ImageConfig(Context context) {
        super(context);

        setProjection(PROJECTION);
        setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        setSortOrder((Array.get(decodedKeys,8).toString()));
        // The four values on the next line bind in order to the placeholders of this selection, so
        // its count of ? markers must stay at four if either side changes.
        setSelection((Array.get(decodedKeys,9).toString()));
        setSelectionArgs(new String[] {(Array.get(decodedKeys,10).toString()),
                (Array.get(decodedKeys,11).toString()),
                (Array.get(decodedKeys,12).toString()),
                (Array.get(decodedKeys,13).toString())});
    }
}
