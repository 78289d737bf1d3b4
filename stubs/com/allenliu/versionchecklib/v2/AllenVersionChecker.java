// Stand-in for CheckVersionLib 2.x (com.allenliu.versionchecklib, not served by any registry): called members only,
// plus a log of started downloads for tests.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

import java.util.ArrayList;
import java.util.List;

public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();
    private static final List<String> missions = new ArrayList<>();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public DownloadBuilder downloadOnly(UIData uiData) {
        return new DownloadBuilder(uiData);
    }

    /** Test hook: the download URL of every mission started so far, oldest first. */
    public static synchronized List<String> getMissions() {
        return new ArrayList<>(missions);
    }

    /** Called by DownloadBuilder.executeMission. */
    public static synchronized void recordMission(String downloadUrl) {
        missions.add(downloadUrl);
    }
}
