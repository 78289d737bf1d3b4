/*
 * Checks that the launcher intent resolves to MainActivity through the manifest and that the
 * bottom tab views move its ViewPager2 between pages.
 */
package com.example.commonapp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    /** The launcher activity, resolved as Android does, shows its three tabs and switches between them. */
    @Test
    public void launcherStartsOnHealthTabAndSwitchesTabs() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.view_pager2);
        assertEquals(3, pager.getAdapter().getItemCount());
        // There are three pages, and the pager opens on index 1, the middle page.
        assertEquals(1, pager.getCurrentItem());

        // click runs the main looper, so the page index can be checked right after each tap:
        // rel_dutie gives 0, rel_mine gives 2 and rel_health returns to 1.
        click(activity.findViewById(R.id.rel_dutie));
        assertEquals(0, pager.getCurrentItem());
        click(activity.findViewById(R.id.rel_mine));
        assertEquals(2, pager.getCurrentItem());
        click(activity.findViewById(R.id.rel_health));
        assertEquals(1, pager.getCurrentItem());
    }
}
