package com.vallatro.comparatorpack2;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/**
 * Does the game's part: opens the pack by its package name, finds its resources by name and prints
 * its label and each picture with the sizes of its two drawables. Run: mvn -B -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void openPack() throws Exception {
        Context pack = RuntimeEnvironment.getApplication().createPackageContext("com.vallatro.comparatorpack2", 0);
        Resources res = pack.getResources();
        System.out.println(pack.getPackageManager().getApplicationLabel(pack.getApplicationInfo()));
        XmlResourceParser main = res.getXml(res.getIdentifier("main", "xml", pack.getPackageName()));
        for (int event = main.next(); event != XmlPullParser.END_DOCUMENT; event = main.next()) {
            if (event != XmlPullParser.START_TAG || !main.getName().equals("picture")) {
                continue;
            }
            int xml = main.getAttributeResourceValue(null, "xml", 0);
            XmlResourceParser picture = res.getXml(xml);
            while (picture.next() != XmlPullParser.START_TAG) {
            }
            Drawable original = res.getDrawable(picture.getAttributeResourceValue(null, "original", 0), null);
            Drawable changed = res.getDrawable(picture.getAttributeResourceValue(null, "changed", 0), null);
            System.out.println(res.getResourceEntryName(xml) + " " + size(original) + " " + size(changed));
        }
    }

    private static String size(Drawable drawable) {
        return drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight();
    }
}
