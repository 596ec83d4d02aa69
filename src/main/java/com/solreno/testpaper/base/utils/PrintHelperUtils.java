/*
 * Prints a stored paper file through the Android print framework. The paper id and format flags
 * form a key. Its MD5, under a folder chosen by format and source, is mapped by
 * PaperNameConvertUtils to a stored name. That file's bytes under kbstb are copied to a
 * share-folder file named after the title, which MyPrintDocumentAdapter then prints, and file
 * errors propagate to the caller.
 */
package com.solreno.testpaper.base.utils;

import android.content.Context;
import android.os.Build;
import android.print.PrintManager;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class PrintHelperUtils {

    public static void doPrint(Context context, Paper paper , PaperFileFormat format) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Get a PrintManager instance
            PrintManager printManager = (PrintManager) context
                    .getSystemService(Context.PRINT_SERVICE);
            String jobName = context.getString(R.string.app_name) + " Document";
            StringBuilder sb = new StringBuilder();
            // The key has the form paperId_paperType_optional; with no format it takes the PDF
            // default, so paper 123 gives "123_1_0".
            sb.append(paper.getPaperId());
            //paperId_paperType_optional
            String fileName = "";
            if(null != format){
                // A paperType of 0 appends "_1" and any other value appends "_0", while optional 0
                // appends "_0" and any other value appends "_1".
                if(format.getPaperTye() == 0){
                    sb.append("_1");
                }else{
                    sb.append("_0");
                }
                if(format.getOptional() == 0){
                    sb.append("_0");
                }else{
                    sb.append("_1");
                }
                if(format.isPDF()){
                    // Source 2 selects the Compose folders; every other source uses pdf/ or word/.
                    if(paper.getSource() == 2){
                        fileName = PaperNameConvertUtils.readName2FakeName("pdfCompose/" +  MD5Utils.getMd5(sb.toString()));
                    }else{
                        fileName = PaperNameConvertUtils.readName2FakeName("pdf/" +  MD5Utils.getMd5(sb.toString()));
                    }
                }else{
                    if(paper.getSource() == 2){
                        fileName = PaperNameConvertUtils.readName2FakeName("wordCompose/" +  MD5Utils.getMd5(sb.toString()));
                    }else{
                        fileName = PaperNameConvertUtils.readName2FakeName("word/" +  MD5Utils.getMd5(sb.toString()));
                    }
                }

            }else{
                //默认pdf
                sb.append("_1");
                sb.append("_0");
                fileName = PaperNameConvertUtils.readName2FakeName("pdf/" +  MD5Utils.getMd5(sb.toString()));
            }

            File file = new File(FileUtils.getHomePath() + "/kbstb/"+fileName+".kbstb");
            byte[] b = FileUtils.file2Byte(file);

            //文件存放路径
            File fileParent = new File(FileUtils.getHomePath() + "/share/");
            if (!fileParent.exists()) {
                fileParent.mkdirs();
            }
            // String.valueOf turns a null title into "null", and replacing "/" keeps the name
            // inside share/; the copy is named .pdf whatever the format.
            String path = FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getTitle()).replace("/", "_") + ".pdf";
            File fileChild = new File(path);
            // A title whose canonical path leaves share/ throws before anything is written; with
            // "/" replaced above, no title does.
            if (!fileChild.getCanonicalPath().startsWith(fileParent.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + paper.getTitle());
            }
            if (!fileChild.exists()) {
                // The file has to exist before the FileInputStream below opens it, because that
                // constructor throws when the file is missing.
                fileChild.createNewFile();
            }
            FileInputStream is = new FileInputStream(fileChild);
            try {
                FileOutputStream os = new FileOutputStream(fileChild);
                try {
                    // FileOutputStream truncates the file, so an earlier copy with the same title
                    // is replaced by the full byte array.
                    os.write(b, 0, b.length);
                    os.flush();
                } finally {
                    os.close();
                }
            } finally {
                is.close();
            }

            boolean copyExists = fileChild.exists();


            // Printing starts only when the copy exists; passing null attributes leaves the print
            // dialog at its defaults.
            if(copyExists){
                // Pass in the ViewAdapter instance
                printManager.print(
                        jobName,
                        new MyPrintDocumentAdapter(context, path),
                        null //print settings
                );
            }

        }  else {
            // Show a message if the Android framework doesn't support printing
            ToastUtils.show(context,"抱歉，您的系统版本不支持此功能");
        }
    }
}
