/*
 * Zips files with Ant's Zip task: the constructor fixes the archive path, and compress packs
 * pattern-matched files from one existing directory into it.
 */
package cn.rensaza.eac.common;

import java.io.File;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Zip;
import org.apache.tools.ant.types.FileSet;

public class ZipCompressorByAnt {
	  
    private File zipFile;  
  
    public ZipCompressorByAnt(String pathName) {  
        zipFile = new File(pathName);  
    }  
  
    public void compress(String srcPathName,String fileName) {  
        File file = new File(srcPathName);  
        if (!file.exists())  
            throw new RuntimeException(srcPathName + "不存在！");  
        Project prj = new Project();  
        Zip zip = new Zip();  
        zip.setProject(prj);  
        zip.setDestFile(zipFile);  
        FileSet fileSet = new FileSet();  
        fileSet.setProject(prj);  
        // fileName is an include pattern resolved relative to this directory; the Project set on
        // task and fileset lets Ant resolve it.
        fileSet.setDir(file);  
        fileSet.setIncludes(fileName);  
        zip.addFileset(fileSet);  
        zip.execute();  
    }  
  
}
