/*
 * Reads a whole asset file into one UTF-8 string. A file that can't be read becomes an unchecked
 * exception.
 */
package com.pelnorio.android.mycommunity.core.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Reads the text files shipped in the app's assets.
 */
public final class AssetsUtil {

    public static String readAssetFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            // The "\\A" delimiter matches only the start of input, so a single token holds the
            // whole stream. An empty file has no token and gives "".
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            throw new IllegalStateException("Can't read asset " + fileName, e);
        }
    }
}
