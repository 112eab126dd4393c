/*
 * Copies the jar named by the first argument entry by entry into a temporary file, passing each
 * class file through ASM so that every type name under two old support-library prefixes is
 * renamed, then moves the temporary file over the original; all other entries are copied byte for
 * byte.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Rewrites a jar in place so that its classes name AndroidX instead of the old support library:
 * run by tools/android-res.sh on the floating action button library.
 */
public class Remap {
    public static void main(String[] args) throws Exception {
        Path jar = Path.of(args[0]);
        Path tmp = Files.createTempFile("remap", ".jar");
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // A prefix match, so nested classes follow too:
                // android/support/v7/widget/RecyclerView$Adapter becomes
                // androidx/recyclerview/widget/RecyclerView$Adapter.
                if (name.startsWith("android/support/v7/widget/RecyclerView")) {
                    return "androidx/recyclerview/widget/RecyclerView" + name.substring("android/support/v7/widget/RecyclerView".length());
                }
                if (name.startsWith("android/support/annotation/")) {
                    return "androidx/annotation/" + name.substring("android/support/annotation/".length());
                }
                return name;
            }
        };
        try (ZipFile in = new ZipFile(jar.toFile());
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            Enumeration<? extends ZipEntry> entries = in.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                byte[] bytes = in.getInputStream(entry).readAllBytes();
                if (entry.getName().endsWith(".class")) {
                    // Flag 0 keeps the frames and max stack sizes that were read; only names
                    // change, so they stay valid without being recomputed.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                // A fresh entry carries only the name over; the time, comment and extra fields of
                // the old entry are not copied.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(bytes);
                out.closeEntry();
            }
        }
        // Runs only after the try block has closed both files, so the temporary jar is complete;
        // if anything throws earlier, the original jar is left as it was.
        Files.move(tmp, jar, StandardCopyOption.REPLACE_EXISTING);
    }
}
