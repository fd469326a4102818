/*
 * Checks under Robolectric that the generated R table matches the packaged resources. Every id
 * must resolve to a resource of the right type and name, and the manifest label, icon, theme,
 * strings, colors, integer, splash theme attributes, images and raw files must hold fixed values.
 * All tests read through the shared Application and its Resources and run independently of each
 * other.
 */
package com.velmebex;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyIdNamesItsResource() throws Exception {
    int count = 0;
    // Each nested class of R, such as string or color, must match the resource type name reported
    // for its ids.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
        // Resource entry names may contain dots while field names use underscores, so
        // Theme.App.SplashScreen must match the field Theme_App_SplashScreen.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        count++;
      }
    }
    // The total covers every field of every nested class, so adding or removing any resource makes
    // this fail until the number is updated.
    assertEquals(64, count);
  }

  @Test
  public void appHasItsLabelIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("Velmebex", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void stringsHoldTheirValues() {
    assertEquals("Velmebex", res.getString(R.string.app_name));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("light", res.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals("velmebex", res.getString(R.string.project_id));
  }

  @Test
  public void colorsResolve() {
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    for (int id : new int[] {R.color.colorPrimaryDark, R.color.iconBackground,
        R.color.notification_icon_color, R.color.splashscreen_background}) {
      assertEquals(0xffffffff, res.getColor(id, null));
    }
  }

  @Test
  public void devServerPortIs8081() {
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void splashThemeInheritsAppTheme() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedArray a = theme.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary,
        android.R.attr.editTextBackground, android.R.attr.windowBackground});
    // getResourceId returns the referenced id, or the default 0 when the attribute holds a literal
    // rather than a reference.
    assertEquals(R.color.colorPrimary, a.getResourceId(0, 0));
    assertEquals(R.drawable.rn_edit_text_material, a.getResourceId(1, 0));
    assertEquals(R.color.splashscreen_background, a.getResourceId(2, 0));
    // The TypedArray is recycled only after all three reads.
    a.recycle();
  }

  @Test
  public void imagesAreOnePixelPlaceholders() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field field : type.getFields()) {
        // Every drawable and mipmap must decode to an image exactly one pixel wide.
        assertEquals(field.getName(), 1, app.getDrawable(field.getInt(null)).getIntrinsicWidth());
      }
    }
  }

  @Test
  public void rawFilesOpen() throws Exception {
    for (Field field : R.raw.class.getFields()) {
      try (InputStream in = res.openRawResource(field.getInt(null))) {
        // A first read of -1 means the raw file is empty.
        assertEquals(field.getName(), -1, in.read());
      }
    }
  }
}
