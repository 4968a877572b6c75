/*
 * Builds a CursorLoader over the external video table of MediaStore, set up the same way as the
 * image loader but from nineteen stored strings. The static initializer decodes them once per
 * class load into a shared array. Entries 0 to 7 become the public projection, entry 8 the sort
 * order, entry 9 the selection and entries 10 to 18 its nine arguments. Every constructor call
 * reads the same array, so all instances run an identical query.
 */
package app.media.scan;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import java.lang.reflect.Array;

import strings.StringDecoder;

public class VideoConfig extends CursorLoader {

    /**
     * Column list for the query, taken from entries 0 to 7; its order is the column order of the
     * returned cursor.
     */
    public static final String[] PROJECTION;
    /**
     * Shared by every instance and assigned only in the static initializer, so constructors read
     * it without any further setup.
     */
    private static String[] decodedKeys;

    // The query strings are kept encrypted and decrypted once when the class loads.
    static {
        String[] encoded = {
                /*0*/"ScKit-a11adf2ce434609836eba0bbe088fc05",
                /*1*/"ScKit-db3401a1ec862eabb6dc15cd88d4ea1b",
                /*2*/"ScKit-2357180c2eaba841ff6a2508ca98d72e",
                /*3*/"ScKit-acb4201235ed37e82acb3b8f6ffd022a",
                /*4*/"ScKit-1edb63b5e5da60286b2bfff73cd85dcb",
                /*5*/"ScKit-d0ca6bccccce374c9793ae5763c132e12c92fe4f786dbd83e58476182251303b",
                /*6*/"ScKit-511aa5bcaea0d912381e81df43493aba",
                /*7*/"ScKit-0cb8c2d66cc53f316804b1902ec1d0f2",
                /*8*/"ScKit-efc2db934262a890c73b6404f37a05b8",
                /*9*/"ScKit-d5536c196d5270a13cc322d4ce4e2be5fa912011580e123b85211c00703f633ac5021325058a42bc7c71b9886c39d7fff491879405c4c71161655984314734dd76933d4f823f704e718739ab28ea17084f9e4cfd42fd5ce21a9e1ee2359e4b88f3d3990e9a640488cca73a48b335cc795069bc9c5b7f6b80fba3d20b0e2c3a2aceb6c9fe8d14240887981b45b0e30d76",
                /*10*/"ScKit-731c5a6e9925b52fba9b98fdd4c70cb4",
                /*11*/"ScKit-8d11872c192c6afd4d22dcd993195347",
                /*12*/"ScKit-172b343e43864247a61091645cadcc687cf41b734b71cc317c3a369c286f74df",
                /*13*/"ScKit-12e31cb64987167217b696a5e89beea6",
                /*14*/"ScKit-e34d114fb199647ce955cf08e1da90d6",
                /*15*/"ScKit-b5b8eefd4f38827ff4fa2b7cd9603456",
                /*16*/"ScKit-a066ff3576f06b5025e68a0c3647c6c3",
                /*17*/"ScKit-be42084be3978f9d29a50eed74f77dcf",
                /*18*/"ScKit-21001529df0432abf63a6480fd5cff92"
        };

        // All nineteen slots are assigned exactly once below, in an order that does not matter
        // because each slot reads only its own encoded entry; adding a string means growing this
        // length and the encoded list together.
        String[] decoded = new String[19];
        decoded[15] = StringDecoder.decode(encoded[15]);
        decoded[6] = StringDecoder.decode(encoded[6]);
        decoded[5] = StringDecoder.decode(encoded[5]);
        decoded[9] = StringDecoder.decode(encoded[9]);
        decoded[10] = StringDecoder.decode(encoded[10]);
        decoded[17] = StringDecoder.decode(encoded[17]);
        decoded[7] = StringDecoder.decode(encoded[7]);
        decoded[16] = StringDecoder.decode(encoded[16]);
        decoded[13] = StringDecoder.decode(encoded[13]);
        decoded[4] = StringDecoder.decode(encoded[4]);
        decoded[2] = StringDecoder.decode(encoded[2]);
        decoded[3] = StringDecoder.decode(encoded[3]);
        decoded[14] = StringDecoder.decode(encoded[14]);
        decoded[12] = StringDecoder.decode(encoded[12]);
        decoded[18] = StringDecoder.decode(encoded[18]);
        decoded[11] = StringDecoder.decode(encoded[11]);
        decoded[0] = StringDecoder.decode(encoded[0]);
        decoded[1] = StringDecoder.decode(encoded[1]);
        decoded[8] = StringDecoder.decode(encoded[8]);

        decodedKeys = decoded;
        // Array.get returns Object, and toString on a String gives back the same text, so each
        // projection entry equals its decoded string.
        PROJECTION = new String[]{
                (Array.get(decodedKeys, 0).toString()),
                (Array.get(decodedKeys, 1).toString()),
                (Array.get(decodedKeys, 2).toString()),
                (Array.get(decodedKeys, 3).toString()),
                (Array.get(decodedKeys, 4).toString()),
                (Array.get(decodedKeys, 5).toString()),
                (Array.get(decodedKeys, 6).toString()),
                (Array.get(decodedKeys, 7).toString())
        };
    }

    public VideoConfig(Context context) {
        super(context);

        setProjection(PROJECTION);
        setUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        setSortOrder((Array.get(decodedKeys,8).toString()));
        // The nine arguments on the next line bind in order to the ? placeholders of this
        // selection, so the two must change together; a count mismatch makes the query fail when
        // the loader runs.
        setSelection((Array.get(decodedKeys,9).toString()));
        setSelectionArgs(new String[] {(Array.get(decodedKeys,10).toString()),(Array.get(decodedKeys,11).toString()),(Array.get(decodedKeys,12).toString()),(Array.get(decodedKeys,13).toString()),(Array.get(decodedKeys,14).toString()),(Array.get(decodedKeys,15).toString()),(Array.get(decodedKeys,16).toString()),(Array.get(decodedKeys,17).toString()),(Array.get(decodedKeys,18).toString())});
    }
}
