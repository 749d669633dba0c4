/*
 * Zips every regular file under folder. Each entry is named "<folder name>/<relative path>" with
 * '/' separators, so backslash paths are converted. For example, .../Theme/sous/b.txt becomes
 * "Theme/sous/b.txt". Directories get no entries of their own, so empty ones are left out.
 */
package TortaRen;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Archive zip d'un dossier et de tout ce qu'il contient, sous son nom.
 */
public class ZipCreateArchive {

    public static void zipFolder(String folder, String zip) throws Exception {
        Path Dossier = Path.of(folder);
        try (ZipOutputStream Archive = new ZipOutputStream(new FileOutputStream(zip));
                Stream<Path> Fichiers = Files.walk(Dossier)) {
            for (Path Fichier : (Iterable<Path>) Fichiers.filter(Files::isRegularFile)::iterator) {
                Archive.putNextEntry(new ZipEntry(Dossier.getFileName() + "/" + Dossier.relativize(Fichier).toString().replace('\\', '/')));
                Files.copy(Fichier, Archive);
                Archive.closeEntry();
            }
        }
    }
}
