/*
 * Rewrites compiled class files in place so that their references to support-library types point
 * at the AndroidX types instead. main collects the class files and passes each file's bytes to
 * rewrite. rewrite copies the class header and constant pool entry by entry and passes every UTF-8
 * constant through rename, which applies the NAMES table by substring replacement. A file is
 * written back only when rewrite returns bytes.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Build step: some served libraries (ARouter, Stetho, JiaoZi) were compiled against the old support
 * library, which the Android build rewrites to AndroidX with Jetifier. This does the same for the
 * unpacked library classes: it rewrites the support-library class names in each class file's
 * constant pool to their AndroidX names. Usage: java build/Jetify.java CLASSES_DIR
 */
public class Jetify {
    /**
     * Keys are internal-name prefixes. A package key such as the annotation one moves every class
     * below it, and a class key also matches inside descriptors such as
     * "(Landroid/support/v4/app/Fragment;)V". Entries apply in insertion order, and each one works
     * on the output of the entries before it.
     */
    static final Map<String, String> NAMES = new LinkedHashMap<>();

    static {
        NAMES.put("android/support/annotation/", "androidx/annotation/");
        NAMES.put("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat");
        NAMES.put("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat");
        NAMES.put("android/support/v4/app/DialogFragment", "androidx/fragment/app/DialogFragment");
        NAMES.put("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity");
        NAMES.put("android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager");
        NAMES.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        NAMES.put("android/support/v4/view/accessibility/", "androidx/core/view/accessibility/");
        NAMES.put("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat");
        NAMES.put("android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity");
        NAMES.put("android/support/v7/view/ContextThemeWrapper", "androidx/appcompat/view/ContextThemeWrapper");
    }

    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]);
        List<Path> files;
        try (Stream<Path> s = Files.walk(root)) {
            // Classes that lie under android/support/ below the root are skipped and left as they
            // are.
            files = s.filter(p -> p.toString().endsWith(".class"))
                    .filter(p -> !root.relativize(p).toString().startsWith("android/support/"))
                    .collect(Collectors.toList());
        }
        for (Path p : files) {
            byte[] in = Files.readAllBytes(p);
            byte[] out = rewrite(in);
            if (out != null) {
                Files.write(p, out);
            }
        }
    }

    /** The class file with its names rewritten, or null when it names no support class. */
    static byte[] rewrite(byte[] in) throws IOException {
        DataInputStream r = new DataInputStream(new java.io.ByteArrayInputStream(in));
        ByteArrayOutputStream buf = new ByteArrayOutputStream(in.length + 64);
        DataOutputStream w = new DataOutputStream(buf);
        // The magic number, minor version and major version are copied unchanged.
        w.writeInt(r.readInt());
        w.writeShort(r.readUnsignedShort());
        w.writeShort(r.readUnsignedShort());
        // The count is one more than the number of pool slots, because slots run from 1 to
        // count-1. The count is written back unchanged: renaming changes the lengths of entries,
        // not their number.
        int count = r.readUnsignedShort();
        w.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = r.readUnsignedByte();
            w.writeByte(tag);
            switch (tag) {
                case 1:
                    // readUTF and writeUTF use the same length-prefixed modified UTF-8 as a class
                    // file's Utf8 constant, so a renamed string is written with its new length.
                    String s = r.readUTF();
                    String t = rename(s);
                    changed |= !t.equals(s);
                    w.writeUTF(t);
                    break;
                case 5: case 6:
                    w.writeLong(r.readLong());
                    // Long and double constants take two pool slots, so the index also skips the
                    // second slot.
                    i++;
                    break;
                // Integer, float, member references, name-and-type and the two dynamic kinds each
                // carry four bytes.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    w.writeInt(r.readInt());
                    break;
                // Class, string, method type, module and package entries each carry one two-byte
                // index.
                case 7: case 8: case 16: case 19: case 20:
                    w.writeShort(r.readUnsignedShort());
                    break;
                case 15:
                    w.writeByte(r.readUnsignedByte());
                    w.writeShort(r.readUnsignedShort());
                    break;
                default:
                    throw new IOException("unknown constant tag " + tag);
            }
        }
        // Returning here leaves a class with nothing to rename untouched on disk.
        if (!changed) {
            return null;
        }
        // Everything after the pool refers to pool entries by index, not by byte offset, so it is
        // copied verbatim even when renaming made the pool longer or shorter.
        byte[] rest = r.readAllBytes();
        w.write(rest);
        w.flush();
        return buf.toByteArray();
    }

    static String rename(String s) {
        // A string without the prefix is returned as it is. A string whose support names match no
        // key also comes back equal, so rewrite does not count it as a change.
        if (!s.contains("android/support/")) {
            return s;
        }
        for (Map.Entry<String, String> e : NAMES.entrySet()) {
            s = s.replace(e.getKey(), e.getValue());
        }
        return s;
    }
}
