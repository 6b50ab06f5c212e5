/*
 * Checks under Robolectric that the app declares WXEntryActivity and WXPayEntryActivity in its
 * .wxapi subpackage as exported activities. It also checks that each one, when launched, is
 * already finishing once setup completes.
 */
package cn.alnotia.chuangxinaca.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryTest {

    @Test
    public void entriesAreExportedActivitiesOfTheAppAndStart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("cn.alnotia.chuangxinaca", context.getPackageName());
        for (String name : new String[]{"WXEntryActivity", "WXPayEntryActivity"}) {
            // The WeChat SDK looks these up at the fixed name <package>.wxapi.<name>, so the class
            // name is built from the package.
            ComponentName component = new ComponentName(context, context.getPackageName() + ".wxapi." + name);
            ActivityInfo info = context.getPackageManager().getActivityInfo(component, 0);
            assertTrue(name, info.exported);
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            // setup() runs create, start and resume, and isFinishing shows that the activity
            // called finish() on its own.
            assertTrue(name, Robolectric.buildActivity(type).setup().get().isFinishing());
        }
    }
}
