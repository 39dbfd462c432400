/*
 * Robolectric tests of this package's own resources. The first test checks that each generated R
 * constant maps back to its field name and its type, and that no resource sits just past the
 * highest id of each type. The second test checks that the app label and icon come from the
 * app_name string and the launcher drawable. The third test walks the main xml index and checks
 * each listed picture against its two drawables.
 */
package com.vallatro.comparatorpack2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class PackTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void everyConstantInRNamesItsResource() throws Exception {
        // Each nested R class, such as string, drawable or xml, holds one int field per resource
        // of that type.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            int last = 0;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(field.getName(), res.getResourceEntryName(id));
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                last = Math.max(last, id);
            }
            // If a nested class has no fields, last stays 0 and the past-the-end check is skipped.
            if (last != 0) {
                // A separate copy is needed because the lambda can capture only effectively final
                // locals, and last changes inside the loop.
                int next = last + 1;
                assertThrows(Resources.NotFoundException.class, () -> res.getResourceName(next));
            }
        }
    }

    @Test
    public void packShowsItsNameAndIcon() {
        ApplicationInfo app = context.getApplicationInfo();
        assertEquals("Comparator Pack 2", res.getString(R.string.app_name));
        assertEquals(res.getString(R.string.app_name), context.getPackageManager().getApplicationLabel(app).toString());
        assertEquals(R.drawable.ic_launcher, app.icon);
    }

    @Test
    public void indexHoldsEveryPictureWithItsPair() throws Exception {
        List<Integer> pictures = new ArrayList<>();
        XmlResourceParser main = res.getXml(R.xml.main);
        // Collects the xml attribute of each picture tag in document order; a missing attribute is
        // recorded as 0.
        for (int event = main.next(); event != XmlPullParser.END_DOCUMENT; event = main.next()) {
            if (event == XmlPullParser.START_TAG && main.getName().equals("picture")) {
                pictures.add(main.getAttributeResourceValue(null, "xml", 0));
            }
        }
        // The first entry is pic_1 and the last is pic_157, so the 50 numbers have gaps.
        assertEquals(50, pictures.size());
        assertEquals(R.xml.pic_1, (int) pictures.get(0));
        assertEquals(R.xml.pic_157, (int) pictures.get(49));
        for (int xml : pictures) {
            String name = res.getResourceEntryName(xml);
            XmlResourceParser picture = res.getXml(xml);
            // Skips START_DOCUMENT until the root tag, whose attributes name the pair.
            while (picture.next() != XmlPullParser.START_TAG) {
            }
            int original = picture.getAttributeResourceValue(null, "original", 0);
            int changed = picture.getAttributeResourceValue(null, "changed", 0);
            assertEquals(name, res.getResourceEntryName(original));
            // For example, pic_1 pairs the drawables pic_1 and pic_1a.
            assertEquals(name + "a", res.getResourceEntryName(changed));
            assertNotNull(res.getDrawable(original, null));
            assertNotNull(res.getDrawable(changed, null));
        }
    }
}
