/*
 * Scans the app's dex files by reflection for classes whose names contain a path, and filters such
 * lists. removeAbstractClasses and filterInnerClasses remove entries in place from the list they
 * are given. The class also has small helpers for a timestamped name, the cache directory path and
 * directory creation.
 */
package app.chance;

import android.content.Context;
import android.os.Environment;

import com.app.BloodEyeApplication;
import com.ralviria.recordlib.service.util.LogHelper;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexFile;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class ClassScanUtils {
    /**
     * 从所有的匹配的class中剔除抽象类和接口
     */
    public static List<Class> removeAbstractClasses(List<Class> classes) {
        // An empty list is returned as is. A null list is not checked here, so callers must pass a
        // list, and it must be modifiable because iterator.remove edits it in place.
        if (classes.size() == 0) {
            return classes;
        }

        Iterator<Class> iterator = classes.iterator();
        while (iterator.hasNext()) {
            Class classA = iterator.next();
            if (Modifier.isAbstract(classA.getModifiers())) {
                iterator.remove();
            } else if (Modifier.isInterface(classA.getModifiers())) {
                iterator.remove();
            }

        }
        return classes;
    }

    /**
     * 过滤掉第三方库的类，以及类名不含Dialog的内部类
     */
    public static List<Class> filterInnerClasses(List<Class> classes) {
        // A null or empty list is returned unchanged.
        if (classes == null || classes.size() == 0) {
            return classes;
        }

        Iterator<Class> iterator = classes.iterator();
        while (iterator.hasNext()) {
            Class classA = iterator.next();
            //过滤掉google\fb等第三方库的类
            if (classA.getName().contains("android.support")
                    || classA.getName().contains("com.facebook")
                    || classA.getName().contains("de.greenrobot")
                    || classA.getName().contains("com.vk")
                    || classA.getName().contains("com.google")
                    ) {
                iterator.remove();
            } else {
                // Inner classes are told apart by "$": "a.Outer$ShareDialog" splits to ["a.Outer",
                // "ShareDialog"] and is kept, "a.Outer$1" is removed, and a top-level name gives
                // one part and is kept.
                String[] tags = classA.getName().split("\\$");
                if (tags != null && tags.length >= 2) {
                    String last = tags[tags.length - 1];
                    if (!last.contains("Dialog")) {
                        iterator.remove();//移除不含Dialog的内部类
                    }
                }
            }

        }
        return classes;
    }

    /**
     * Produces the local time as yyyy-MM-dd_HH-mm-ss plus "-" and the millisecond part.
     */
    public static String getTimestampName() {
        SimpleDateFormat dateFm = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        long currentTime = System.currentTimeMillis();
        String timeString = dateFm.format(new Date(currentTime));
        // The milliseconds within the second, 0 to 999, are not zero-padded, so 7 ms gives the
        // suffix "-7".
        long mi = currentTime % 1000;
        return timeString + "-" + mi;
    }

    /**
     * 扫描dex中类名包含指定路径的类。
     *
     * @param containPath 包路径
     * @return list
     */
    public static List findClassesInDex(String containPath, Class rootClazz, int scanMode) {
        List matchClasses = new ArrayList();
        List<DexFile> dexFileList = new ArrayList<>();
        try {
            // The cast requires the context class loader to be a BaseDexClassLoader, and a
            // ClassCastException is not among the caught exceptions.
            BaseDexClassLoader classLoader = (BaseDexClassLoader) Thread.currentThread().getContextClassLoader();

            //1.得到pathList对象
            Field pathListField = classLoader.getClass().getSuperclass().getDeclaredField("pathList");
            pathListField.setAccessible(true);
            Object pathListObject = pathListField.get(classLoader);
            //2.得到dexElements数组对象Element[]
            Field dexElementsField = pathListObject.getClass().getDeclaredField("dexElements");
            dexElementsField.setAccessible(true);
            Object dexElements = dexElementsField.get(pathListObject);
            int length = Array.getLength(dexElements);
            //3.得到每一个Element对象
            //4.得到每个Element下的dexFile对象赋值给dexFileList
            Field dexFileField = null;
            for (int i = 0; i < length; i++) {
                Object dexElement = Array.get(dexElements, i);
                if (dexFileField == null) {
                    // The dexFile field is looked up from the first element and reused for every
                    // later element.
                    dexFileField = dexElement.getClass().getDeclaredField("dexFile");
                    dexFileField.setAccessible(true);
                }
                DexFile dex = (DexFile) dexFileField.get(dexElement);
                // Elements without a dex file are skipped.
                if (dex != null) {
                    dexFileList.add(dex);
                }
            }

            for (int j = 0; j < dexFileList.size(); j++) {
                // entries() enumerates the class names inside the dex, and each one is checked by
                // plain substring match against containPath.
                Enumeration<String> enumeration = dexFileList.get(j).entries();
                while (enumeration.hasMoreElements()) {
                    String classNameA = enumeration.nextElement();
                    if (classNameA.contains(containPath)) {//包名过滤
                        // Mode 1 (case 0) keeps subclasses of rootClazz, mode 2 (case 1) names
                        // containing its simple name; any other mode adds nothing.
                        int scanType = scanMode - 1;
                        switch (scanType) {
                            case 0:
                                Class clzz;
                                try {
                                    // forName loads and initializes the class. Any Throwable is
                                    // printed, and that class is skipped rather than ending the
                                    // scan.
                                    clzz = Class.forName(classNameA);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    clzz = null;
                                }
                                if (clzz != null && rootClazz.isAssignableFrom(clzz)) {
                                    // This second forName sits outside the inner try, so a
                                    // ClassNotFoundException here reaches the outer catch and ends
                                    // the whole scan.
                                    matchClasses.add(Class.forName(classNameA));
                                }

                                break;
                            case 1:
                                // Matching is by substring of rootClazz's simple name, not by
                                // type. Only LinkageError is caught, so a ClassNotFoundException
                                // ends the scan through the outer catch.
                                if (classNameA.contains(rootClazz.getSimpleName())) {
                                    try {
                                        matchClasses.add(Class.forName(classNameA));
                                    } catch (LinkageError e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                        }


                    }
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return matchClasses;
    }

    /**
     * Same rule as CommonUtils.getStorageDir, including "/" when both caches are null.
     */
    public static String getCacheDirPath() {
        Context appliaction = BloodEyeApplication.instance;

        boolean sdCardIsAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

        boolean isExternalStorageRemovable = Environment.isExternalStorageRemovable();
        File availableCacheFile=null;
        if (sdCardIsAvailable || !isExternalStorageRemovable) {
            availableCacheFile = appliaction.getExternalCacheDir();
        }
        if (availableCacheFile == null) {
            availableCacheFile = appliaction.getCacheDir();
        }

        String defaultPath = "/";

        return availableCacheFile != null ? availableCacheFile.getPath() : defaultPath;
    }

    /**
     * Succeeds when mkdirs creates the path or the path is already a directory. Any other outcome
     * is logged and returns false.
     */
    public static boolean makeDirs(String parentPath) {
        File parentFile = new File(parentPath);
        // mkdirs returns false for a directory that already exists, so the isDirectory check is
        // what makes an existing directory count as success.
        boolean isSuccess = parentFile.mkdirs() == true
                || parentFile.isDirectory() == true ? true : false;
        if (!isSuccess) {
            LogHelper.d("TestUtil", "----- makeDirs fail -----" +
                    "path : " + parentFile.getAbsolutePath());
        }
        return isSuccess;
    }
}
