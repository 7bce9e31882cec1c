/*
 * Static helpers for files on the device's external storage. They save HTTP response bodies to
 * disk, extract zip archives into a directory, and build the zip path and extraction path for each
 * kind of downloaded package. They also delete files or directory trees, read files or responses
 * as UTF-8 text, and measure and format disk usage. The usual sequence is to get a path pair from
 * a splitFileNameFor method, write the download there with saveFile or saveFile2, then unpack it
 * with one of the getZIP variants. The class holds no state of its own; errors surface as
 * CustomException with code 1000, as a Handler message with what 200, or as a Toast, depending on
 * the method.
 */
package com.valnevex.platform.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.download.Utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.ResponseBody;

public class FileUtil {

    /**
     * Returns File.exists() for the path, so it is true for both files and directories.
     */
    public static boolean isExist(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }


    //根据路径删除指定的目录或文件，无论存在与否
    public static void fileDelete(String filePath) {
        // File.delete removes only a file or an empty directory; a directory that still has
        // children stays, and the result is ignored.
        File dir = new File(filePath);
        dir.delete();// 删除目录本身
    }


    /**
     * Recursively removes a file or a whole directory tree, deleting children before their parent
     * because File.delete cannot remove a non-empty directory.
     */
    public static void delete(File file) {
        // This check runs on every recursive call; if external storage is not mounted, a Toast is
        // shown and nothing at that level is deleted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(MyApplication.application, "未插入内存卡或内存卡损坏", Toast.LENGTH_SHORT).show();
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            // listFiles returns null when the directory cannot be listed, so a null result is
            // treated like an empty directory and only the directory itself is deleted.
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }
            for (File f : childFile) {
                delete(f);
            }
            file.delete();
        }
    }

    /**
     * Convenience overload that wraps the path in a File and delegates to the recursive delete.
     */
    public static void delete(String filePath) {
        delete(new File(filePath));
    }


    /**
     * Streams the response body into the file root/unzipDir, creating root if needed. It reports
     * failure through the handler instead of throwing, and shows a Toast when external storage is
     * not mounted.
     */
    public static void saveFile2(ResponseBody response, String root, String unzipDir, Context context, Handler handler) {
        //输入流
        InputStream input = null;
        //输出流
        BufferedOutputStream toFile = null;
        FileOutputStream inputStream = null;
        File inputFile = null;
        //检测是否在已挂载的存储中，返回true为检测成功，反之为检测失败
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                //获取输入流
                input = response.byteStream();
                // Copies in 8192-byte chunks until read returns -1; flush pushes the buffered tail
                // to the file.
                byte[] buffer = new byte[8192];
                int length = 0;
                File unzip = new File(root);
                if (!unzip.exists()) {
                    unzip.mkdirs();
                }
                //创建输出文件
                inputFile = new File(unzip.getAbsolutePath() + "/" + unzipDir);
                System.out.println(inputFile.getAbsolutePath());
                inputStream = new FileOutputStream(inputFile);
                toFile = new BufferedOutputStream(inputStream);
                //读取输入流写入到输出流中
                while ((length = input.read(buffer)) != -1) {
                    toFile.write(buffer, 0, length);
                }
                toFile.flush();
            } catch (Exception e) {
                // On failure it removes the directory root/<unzipDir up to its first dot>, for
                // example root/123 for "123.zip", using the recursive delete.
                String[] name = unzipDir.split("\\.");
                File file = new File(root + "/"
                        + name[0]);
                // 如果已经存在同名文件夹则删除
                if (file.exists()) {
                    delete(file);
                }
                e.printStackTrace();
                // The error text travels to the caller's handler as a Message with what = 200 and
                // obj = the exception message.
                Message msg = Message.obtain();
                msg.obj = e.getMessage();
                msg.what = 200;
                handler.sendMessage(msg);
            } finally {
                //关闭输入输出流
                try {
                    // Each stream is closed only if it was opened, so a failure before the output
                    // file was created still closes the input.
                    if (input != null) {
                        input.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (toFile != null) {
                        toFile.close();
                    }
                } catch (IOException e) {
                    Log.e("saveFile", e.getMessage());
                }
            }
        } else {
            // Runs when external storage is not mounted; nothing is written and no handler message
            // is sent.
            Toast.makeText(context, "无法访问手机储存空间", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 解压zip文件，文件名取MD5
     */
    public static void getZIP(String filePath, String targetDir) {
        //创建文件夹
        File fileDir = new File(targetDir);
        // mkdir creates only the last path component, so the parent of targetDir must already
        // exist.
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        ZipFile zipFile = null;
        try {
            // An archive that cannot be opened aborts the call with CustomException code 1000
            // before any entry is written.
            zipFile = new ZipFile(filePath);
        } catch (IOException e) {
            e.printStackTrace();
            throw new CustomException(e, 1000);
        }
        InputStream ins = null;
        FileOutputStream fos = null;
        // Entries are processed in archive order; the first failing entry throws CustomException
        // 1000, and entries after it are not extracted.
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        //将zipentry依次copy到指定目录
        while (entries.hasMoreElements()) {
            try {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // A leading "/" is stripped so the entry lands under targetDir rather than at the
                // filesystem root.
                if (entryName.substring(0, 1).equals("/")) {
                    entryName = entryName.substring(1, entryName.length());
                }
                // After one "//" pair is collapsed, the name is passed through ToMD5.md5, and the
                // result becomes the name of the file or directory written directly in targetDir.
                entryName = ToMD5.md5(entryName.replace("//", "/"));
                String filePath1 = targetDir + "/" + entryName;
                if (entry.isDirectory()) {
                    //创建目录保存解压之后的文件
                    File file = new File(filePath1);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                } else {
                    int size = 0;
                    byte[] buf = new byte[1024];
                    ins = zipFile.getInputStream(entry);
                    // The entry's bytes are copied in 1024-byte blocks into targetDir/<converted
                    // name>, replacing any existing file of that name.
                    fos = new FileOutputStream(targetDir + "/" + entryName);
                    while ((size = ins.read(buf)) > -1) {
                        fos.write(buf, 0, size);
                    }
                    fos.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new CustomException(e, 1000);
            } finally {
                // Both streams are handed to Utils.close after every entry, whether or not it
                // succeeded.
                Utils.close(ins);
                Utils.close(fos);
            }
        }
    }

    /**
     * 解压zip文件
     */
    public static void getZIPNoMd5(String filePath, String targetDir) {
        //创建文件夹
        File fileDir = new File(targetDir);
        // Extracts every entry under its own relative path. A zip that cannot be opened leaves
        // zipFile null and the method returns without writing.
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        ZipFile zipFile = null;
        InputStream ins = null;
        FileOutputStream fos = null;
        try {
            zipFile = new ZipFile(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (zipFile != null) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                try {
                    ZipEntry entry = entries.nextElement();
                    String entryName = entry.getName();
                    // For a name like "/a//b.txt", the leading slash is dropped and the "//"
                    // collapsed, giving targetDir/a/b.txt.
                    if (entryName.substring(0, 1).equals("/")) {
                        entryName = entryName.substring(1, entryName.length());
                    }
                    entryName = entryName.replace("//", "/");
                    String filePath1 = targetDir + "/" + entryName;
                    // The resolved path must stay inside targetDir; an entry such as "../x" fails
                    // this test and is rejected with an IOException before anything is written.
                    if (!isInsideDir(targetDir, filePath1)) {
                        throw new IOException("zip entry outside target dir: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        //创建目录保存解压之后的文件
                        File file = new File(filePath1);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    } else {
                        // Parent directories of a file entry are created first, since archives may
                        // list a file without a separate directory entry.
                        File file = new File(filePath1.substring(0, filePath1.lastIndexOf("/")));
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        int size = 0;
                        byte[] buf = new byte[1024];
                        ins = zipFile.getInputStream(entry);

                        fos = new FileOutputStream(targetDir + "/" + entryName);
                        while ((size = ins.read(buf)) > -1) {
                            fos.write(buf, 0, size);
                        }
                        fos.flush();
                    }
                } catch (Exception e) {
                    // Per-entry errors are only printed, so the loop moves on and later entries
                    // are still extracted.
                    e.printStackTrace();
                } finally {
                    try {
                        if (ins != null) {
                            ins.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Same extraction as getZIPNoMd5, except that each entry failure is sent to the handler as a
     * Message with what 200 and the exception text, and the loop continues.
     */
    public static File getZIPNoMd52(String filePath, String targetDir, Handler handler) {
        File fileDir = new File(targetDir);
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        InputStream ins = null;
        FileOutputStream fos = null;
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            try {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                if (entryName.substring(0, 1).equals("/")) {
                    entryName = entryName.substring(1, entryName.length());
                }
                entryName = entryName.replace("//", "/");
                String filePath1 = targetDir + "/" + entryName;
                // Uses the same containment test as getZIPNoMd5 and raises an IOException for
                // entries that resolve outside targetDir.
                if (!isInsideDir(targetDir, filePath1)) {
                    throw new IOException("zip entry outside target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    //创建目录保存解压之后的文件
                    File file = new File(filePath1);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                } else {
                    File file = new File(filePath1.substring(0, filePath1.lastIndexOf("/")));
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    int size = 0;
                    byte[] buf = new byte[1024];
                    ins = zipFile.getInputStream(entry);

                    fos = new FileOutputStream(targetDir + "/" + entryName);
                    while ((size = ins.read(buf)) > -1) {
                        fos.write(buf, 0, size);
                    }
                    fos.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Message msg = Message.obtain();
                msg.obj = e.getMessage();
                msg.what = 200;
                handler.sendMessage(msg);
            } finally {
                try {
                    if (ins != null) {
                        ins.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns a File for targetDir regardless of how many entries were extracted.
        return fileDir;
    }


    /**
     * 获取课程zip包的路径和解压路径
     *
     * @param filePath 数据路径
     * @return 0：zip包路径, 1：保存路径
     */
    public static String[] splitFileNameForClass(String filePath) {
        // Derives both paths from the last "/"-separated segment. For "a/b/42.zip", zipName is
        // "42.zip" and chapterId is "42", which gives .../zip/42.zip and
        // .../lessonsCache/<ModouInfoManager.getBookName()>/42.
        String[] split = filePath.split("\\/");
        //zip文件名
        String zipName = split[split.length - 1];
        //zip包ID
        String chapterId = zipName.split("\\.")[0];
        // Fallback name used when zipName or chapterId comes out empty; for example ".zip" gives
        // an empty chapterId, and "" gives an empty zipName.
        long time = System.currentTimeMillis() / 60;
        String path = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/lessonsCache/"
                + ModouInfoManager.getBookName();
        zipName = TextUtils.isEmpty(zipName) ? time + "" : zipName;
        chapterId = TextUtils.isEmpty(chapterId) ? time + "" : chapterId;
        String chapterPath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/zip/" + zipName;
        String savePath = path + "/" + chapterId;
        // Only the parent cache directory is created here; the chapterId folder itself is left to
        // the extraction step.
        File lessonFile = new File(path);
        if (!lessonFile.exists()) {
            lessonFile.mkdirs();
        }
        return new String[]{chapterPath, savePath};
    }

    /**
     * 获取AI数据的zip包路径和解压路径
     */
    public static String[] splitFileNameForAI(String filePath) {
        // Same naming and empty-name fallback as splitFileNameForClass, but the extraction path is
        // AICache/<chapterId> with no book-name level.
        String[] split = filePath.split("\\/");
        //zip文件名
        String zipName = split[split.length - 1];
        //zip包ID
        String chapterId = zipName.split("\\.")[0];
        long time = System.currentTimeMillis() / 60;
        zipName = TextUtils.isEmpty(zipName) ? time + "" : zipName;
        chapterId = TextUtils.isEmpty(chapterId) ? time + "" : chapterId;
        String chapterPath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/zip/" + zipName;
        String path;
        File AIDir = new File("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/AICache");
        if (!AIDir.exists()) {
            AIDir.mkdirs();
        }
        // The AICache directory is created just above, so only the chapterId folder is left for
        // the extraction step to create.
        path = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/AICache" + "/" + chapterId;
        return new String[]{chapterPath, path};
    }


    public static String[] splitFileNameForPPT(String filePath) {
        String[] split = filePath.split("\\/");
        //zip文件名
        String zipName = split[split.length - 1];
        //zip包ID
        String chapterId = zipName.split("\\.")[0];
        long time = System.currentTimeMillis() / 60;
        zipName = TextUtils.isEmpty(zipName) ? time + "" : zipName;
        chapterId = TextUtils.isEmpty(chapterId) ? time + "" : chapterId;
        String chapterPath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/zip/" + zipName;
        String path;
        // Extraction output for this type goes beneath a directory named ".nomedia" inside PPT.
        File PPTDir = new File("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/PPT/.nomedia/");
        if (!PPTDir.exists()) {
            PPTDir.mkdirs();
        }
        // The resulting path contains a doubled slash ("/.nomedia//42"); File resolves it like a
        // single separator.
        path = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/PPT/.nomedia/" + "/" + chapterId;
        return new String[]{chapterPath, path};
    }


    /**
     * Mirrors splitFileNameForClass, with DubbingCache in place of lessonsCache, and creates the
     * DubbingCache/<ModouInfoManager.getBookName()> directory.
     */
    public static String[] splitFileNameForDubbing(String filePath) {
        String[] split = filePath.split("\\/");
        //zip文件名
        String zipName = split[split.length - 1];
        //zip包ID
        String chapterId = zipName.split("\\.")[0];
        long time = System.currentTimeMillis() / 60;
        String dubbingPath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/DubbingCache/"
                + ModouInfoManager.getBookName();
        zipName = TextUtils.isEmpty(zipName) ? time + "" : zipName;
        chapterId = TextUtils.isEmpty(chapterId) ? time + "" : chapterId;
        String chapterPath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/zip/" + zipName;
        String savePath = dubbingPath + "/" + chapterId;
        File lessonFile = new File(dubbingPath);
        if (!lessonFile.exists()) {
            lessonFile.mkdirs();
        }
        return new String[]{chapterPath, savePath};
    }

    /**
     * 获取皮肤数据的zip包路径和解压路径
     */
    public static String[] splitFileNameForSkinRes(String filePath) {
        // Unlike the other path builders, this one has no timestamp fallback, so an empty zip name
        // or id is used as is.
        String[] split = filePath.split("\\/");
        //zip文件名
        String zipName = split[split.length - 1];
        //zip包ID
        String chapterId = zipName.split("\\.")[0];
        String chapterPath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/zip/" + zipName;
        String skinPath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/skinsCache/" + chapterId;
        File skinFile = new File("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/skinsCache/");
        if (!skinFile.exists()) {
            skinFile.mkdirs();
        }
        return new String[]{chapterPath, skinPath};
    }


    /**
     * 读取文件内容
     */
    public static String getFileInfo(File file) {
        // Reads the whole file into a string by decoding each 8192-byte chunk as UTF-8 and
        // appending it.
        FileInputStream input = null;
        byte[] buffer = new byte[8192];
        int len = 0;
        StringBuffer sb = new StringBuffer();
        try {
            input = new FileInputStream(file);
            while ((len = input.read(buffer)) != -1) {
                sb.append(new String(buffer, 0, len, "UTF-8"));
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read error the file's parent directory is deleted recursively before the
            // exception is raised.
            FileUtil.delete(file.getParentFile());
            throw new CustomException(e, 1000);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return new String(sb);
        }
    }

    /**
     * 读取响应内容
     */
    public static String getFileInfo(ResponseBody body) {
        // Reads the entire response stream as UTF-8 text and closes the stream with Utils.close
        // afterwards.
        InputStream input = null;
        input = body.byteStream();
        byte[] buffer = new byte[8192];
        int len = 0;
        String string = "";
        try {
            StringBuffer sb = new StringBuffer();
            while ((len = input.read(buffer)) != -1) {
                sb.append(new String(buffer, 0, len, "UTF-8"));
            }
            string = new String(sb);
        } catch (IOException e) {
            e.printStackTrace();
            throw new CustomException(e, 1000);
        } finally {
            Utils.close(input);
            return string;
        }
    }


    /**
     * 保存文件
     */
    public static void saveFile(ResponseBody body, String root, String unzipDir, Context context) {
        //输入流
        InputStream input = null;
        //输出流
        BufferedOutputStream toFile = null;
        // Same download-to-root/unzipDir flow as saveFile2, but errors are thrown as
        // CustomException instead of being sent to a handler.
        FileOutputStream inputStream = null;
        File inputFile = null;
        //检测是否在已挂载的存储中，返回true为检测成功，反之为检测失败
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                //获取输入流
                input = body.byteStream();
                byte[] buffer = new byte[8192];
                int length = 0;
                File unzip = new File(root);
                if (!unzip.exists()) {
                    unzip.mkdirs();
                }
                //创建输出文件
                inputFile = new File(unzip.getAbsolutePath() + "/" + unzipDir);
                // Prints the absolute target path to standard output before the file is opened.
                System.out.println(inputFile.getAbsolutePath());
                inputStream = new FileOutputStream(inputFile);
                toFile = new BufferedOutputStream(inputStream);
                //读取输入流写入到输出流中
                while ((length = input.read(buffer)) != -1) {
                    toFile.write(buffer, 0, length);
                }
                toFile.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // The partial file is removed and the caller gets CustomException 1000.
                if (inputFile != null) {
                    inputFile.delete();
                }
                throw new CustomException(e, 1000);
            } finally {
                //关闭输入输出流
                try {
                    if (input != null) {
                        input.close();
                    }
                    if (inputStream != null) {
                        // The file descriptor is synced before the buffered stream is closed,
                        // forcing written bytes to the storage device.
                        inputStream.getFD().sync();
                    }
                    if (toFile != null) {
                        toFile.close();
                    }
                } catch (IOException e) {
                    // Only the top stack frame of a close or sync failure is logged.
                    StackTraceElement[] traceElements = e.getStackTrace();
                    Log.e("saveFile - e:", traceElements[0].toString());
                }
            }
        } else {
            Toast.makeText(context, "无法访问手机储存空间", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取文件大小
     *
     * @param file 文件
     */
    public static String getMemorySize(File file) {
        // A missing path reports "0" with no unit, while an existing empty file reports "0 B".
        if (!file.exists()) {
            return "0";
        }

        long size = getTotalSizeOfFilesInDir(file);
        Log.d("TAG", "getMemorySize: ---> " + file.getName() + ": " + size);
        // Units step by powers of 1024. For example, 1572864 bytes gives "1.5 MB" and 5000 bytes
        // gives "4.9 KB", while values above 100 in MB or KB drop the decimal, such as "150 MB".
        if (size >= 1073741824) {
            return String.format("%.1f GB", (float) size / 1073741824);
        }
        if (size >= 1048576) {
            float mbSize = (float) size / 1048576;
            String flag = "%.1f MB";
            if (mbSize > 100) {
                flag = "%.0f MB";
            }
            return String.format(flag, mbSize);
        }
        if (size >= 1024) {
            float kbSize = (float) size / 1024;
            String flag = "%.1f KB";
            if (kbSize > 100) {
                flag = "%.0f KB";
            }
            return String.format(flag, kbSize);
        }
        // Sizes under 1024 bytes are shown as whole bytes, for example "512 B".
        return String.format("%d B", size);
    }

    /**
     * 获取文件大小
     *
     * @param folderPath 文件路径
     */
    public static String getMemorySize(String folderPath) {
        // Delegates to the File overload, so a missing path also returns "0".
        return getMemorySize(new File(folderPath));
    }

    /**
     * 获取文件大小
     *
     * @param dirPath 文件夹路径
     */
    public static long getTotalSizeOfFilesInDir(final File dirPath) {
        // Sums the lengths of all files beneath the path recursively; directories add only what
        // their contents add.
        if (dirPath.isFile()) {
            return dirPath.length();
        }
        final File[] files = dirPath.listFiles();

        long totalSize = 0;
        // A path that is neither a readable directory nor a file (for example, one that does not
        // exist) contributes 0.
        if (files == null) {
            return totalSize;
        }
        for (final File file : files) {
            totalSize += getTotalSizeOfFilesInDir(file);
        }

        return totalSize;
    }

    /**
     * 如果文件夹不存在就创建文件夹
     *
     * @param folderPath 文件夹路径
     */
    public static boolean createDirIfNotExist(String folderPath) {
        // Returns true when the path already exists, and otherwise returns the result of mkdirs,
        // which also creates missing parents.
        Log.d("TAG", "要建立的文件夹: --->" + folderPath);
        File file = new File(folderPath);
        if (!file.exists()) {
            return file.mkdirs();
        } else {
            return true;
        }
    }

    /**
     * Both paths are canonicalised, which resolves ".." and symbolic links, before the prefix
     * comparison; canonicalisation can itself throw IOException.
     */
    private static boolean isInsideDir(String targetDir, String path) throws IOException {
        String base = new File(targetDir).getCanonicalPath();
        String child = new File(path).getCanonicalPath();
        // The separator is appended so that a sibling such as "/data/out2" does not count as
        // inside "/data/out".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        // The target directory itself counts as inside, so an entry that resolves exactly to
        // targetDir is accepted.
        return child.equals(base) || child.startsWith(prefix);
    }
}
