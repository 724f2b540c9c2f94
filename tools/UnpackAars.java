import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step: Maven puts no AAR on a class path, so this writes the classes.jar of each AAR in a
 * folder into a classes folder.
 * Usage: java tools/UnpackAars.java folder-of-aars classes-folder
 */
public class UnpackAars {

    public static void main(String[] args) throws Exception {
        File dest = new File(args[1]);
        File[] aars = new File(args[0]).listFiles((dir, name) -> name.endsWith(".aar"));
        for (File aar : aars == null ? new File[0] : aars) {
            try (ZipFile zip = new ZipFile(aar)) {
                ZipEntry classes = zip.getEntry("classes.jar");
                if (classes == null) {
                    continue;
                }
                try (ZipInputStream in = new ZipInputStream(zip.getInputStream(classes))) {
                    for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                        File out = new File(dest, e.getName());
                        if (e.isDirectory() || !e.getName().endsWith(".class")) {
                            continue;
                        }
                        out.getParentFile().mkdirs();
                        Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }
}
