/*
 * Static locale state. updateLocale refreshes the Arabic flag, the shared local country and a
 * changed-language flag. buildDebugInfo turns that state into a one-line diagnostic string, so
 * call updateLocale first if is_ar should be current.
 */
package app.chance;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import app.common.helper.AppUtils;
import app.core.CountryHelper;
import app.common.helper.CommonHelper;

import java.util.Locale;

public class LocaleUtil {
   public static String debugInfo = "";
   public static boolean isArabic;
   public static String lastLanguage;
   public static boolean languageChanged;

   public static void buildDebugInfo() {
      StringBuilder builder = CommonHelper.builderOfString("system_language = ");
      // The language of the AppUtils locale and that of the JVM default locale are reported side
      // by side.
      Locale locale = AppUtils.getDefaultLocale();
      StringBuilder chain = builder.append(locale.getLanguage()).append("/");
      locale = Locale.getDefault();
      chain = chain.append(locale.getLanguage()).append(", is_ar = ").append(isArabic).append(", cloud_config = ").append(AppUtils.getConfigInt("language", "language_type", 2)).append(", sdk_int = ");
      int sdkInt = Build.VERSION.SDK_INT;
      builder = chain.append(sdkInt).append(", build_model = ").append(Build.MODEL).append(", version = ");
      debugInfo = builder.append(15351880).toString();
   }

   public static boolean isArabicLocale() {
      return AppUtils.getDefaultLocale().getLanguage().equalsIgnoreCase((new Locale("ar")).getLanguage());
   }

   /**
    * Uses Locale.getDefault() rather than AppUtils.getDefaultLocale(), so it follows the JVM
    * default locale.
    */
   public static boolean isRtlLayout() {
      return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
   }

   public static void updateLocale() {
      isArabic = isArabicLocale();
      String country = AppUtils.getDefaultLocale().getCountry();
      CountryHelper.localCountry = country;
      boolean changed;
      // On the first call lastLanguage is null, so for "en" TextUtils.equals(null, "en") is false
      // and languageChanged becomes true; a second call still in "en" sets it to false.
      if (!TextUtils.equals(lastLanguage, AppUtils.getDefaultLocale().getLanguage())) {
         changed = true;
      } else {
         changed = false;
      }

      languageChanged = changed;
      if (changed) {
         lastLanguage = AppUtils.getDefaultLocale().getLanguage();
      }

   }
}
