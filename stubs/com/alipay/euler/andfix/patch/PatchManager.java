// Stand-in for the hot-patch library (AndFix, not served by any registry): it keeps a copy of each
// patch it is given, as the library does, and applies nothing; the app runs the code it was built with.
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class PatchManager {
    /** the patches added, as their files held them */
    public final List<byte[]> patches = new ArrayList<byte[]>();

    public PatchManager(Context context) {
    }

    public void init(String appVersion) {
    }

    public void loadPatch() {
    }

    public void addPatch(String path) throws IOException {
        patches.add(Files.readAllBytes(new File(path).toPath()));
    }
}
