// Swaps two resource type ids (0x7fAAxxxx <-> 0x7fBBxxxx) in what aapt wrote: resources.arsc and the
// compiled XML files inside the .ap_, and every R.java under the generated-sources folder.
// Why: the code holds fixed anim ids 0x7f01xxxx, but aapt v1 insists that attr is type 1 ("First type
// is not attr!"). So res/values/public.xml pins anim at a free type id, and this step then gives anim
// type 1 and attr that free id. Android and Robolectric do not need attr to be type 1.
// Usage: java ResourceTypeSwap.java <resources.ap_> <R source folder> <type a> <type b>
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ResourceTypeSwap {
  static int typeA;
  static int typeB;

  public static void main(String[] args) throws IOException {
    Path apk = Path.of(args[0]);
    typeA = Integer.decode(args[2]);
    typeB = Integer.decode(args[3]);
    rewriteApk(apk);
    try (Stream<Path> files = Files.walk(Path.of(args[1]))) {
      for (Path p : (Iterable<Path>) files.filter(f -> f.getFileName().toString().equals("R.java"))::iterator) {
        rewriteR(p);
      }
    }
  }

  static int swapType(int type) {
    return type == typeA ? typeB : type == typeB ? typeA : type;
  }

  static int swapId(int id) {
    if ((id >>> 24) != 0x7f) return id;
    return (id & 0xff00ffff) | (swapType((id >>> 16) & 0xff) << 16);
  }

  static void swapIdAt(ByteBuffer buf, int pos) {
    buf.putInt(pos, swapId(buf.getInt(pos)));
  }

  // Res_value: size(2) res0(1) dataType(1) data(4). Reference and attribute values carry an id.
  static void fixValue(ByteBuffer buf, int pos) {
    int dataType = buf.get(pos + 3) & 0xff;
    if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) {
      swapIdAt(buf, pos + 4);
    }
  }

  static void rewriteApk(Path apk) throws IOException {
    Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
    try (ZipFile in = new ZipFile(apk.toFile());
        ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
      for (ZipEntry e : Collections.list(in.entries())) {
        byte[] data = in.getInputStream(e).readAllBytes();
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        if (e.getName().equals("resources.arsc")) {
          data = rewriteTable(buf);
        } else if (e.getName().endsWith(".xml") && data.length >= 8 && buf.getShort(0) == 0x0003) {
          rewriteXml(buf);
        }
        ZipEntry o = new ZipEntry(e.getName());
        o.setTime(e.getTime());
        o.setMethod(e.getMethod());
        if (e.getMethod() == ZipEntry.STORED) {
          CRC32 crc = new CRC32();
          crc.update(data);
          o.setSize(data.length);
          o.setCompressedSize(data.length);
          o.setCrc(crc.getValue());
        }
        out.putNextEntry(o);
        out.write(data);
        out.closeEntry();
      }
    }
    Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
  }

  // Binary XML: the resource map (attribute name ids) and the typed values of attributes and text.
  static void rewriteXml(ByteBuffer buf) {
    int pos = buf.getShort(2) & 0xffff;
    while (pos < buf.limit()) {
      int type = buf.getShort(pos) & 0xffff;
      int headerSize = buf.getShort(pos + 2) & 0xffff;
      int size = buf.getInt(pos + 4);
      int ext = pos + headerSize;
      if (type == 0x0180) {
        for (int p = ext; p < pos + size; p += 4) swapIdAt(buf, p);
      } else if (type == 0x0102) {
        int attrStart = buf.getShort(ext + 8) & 0xffff;
        int attrSize = buf.getShort(ext + 10) & 0xffff;
        int attrCount = buf.getShort(ext + 12) & 0xffff;
        for (int i = 0; i < attrCount; i++) fixValue(buf, ext + attrStart + i * attrSize + 12);
      } else if (type == 0x0104) {
        fixValue(buf, ext + 4);
      }
      pos += size;
    }
  }

  static byte[] rewriteTable(ByteBuffer buf) {
    byte[] out = buf.array().clone();
    int pos = buf.getShort(2) & 0xffff;
    while (pos < buf.limit()) {
      int size = buf.getInt(pos + 4);
      if (buf.getShort(pos) == 0x0200) rewritePackage(buf, pos, out);
      pos += size;
    }
    return out;
  }

  // Package chunk: swaps the two names in the type string pool, the ids of the typeSpec/type chunks
  // and every id inside the entries, then writes the type chunks out in ascending type order again.
  static void rewritePackage(ByteBuffer buf, int start, byte[] out) {
    int headerSize = buf.getShort(start + 2) & 0xffff;
    int end = start + buf.getInt(start + 4);
    int typeStrings = start + buf.getInt(start + 8 + 4 + 256);
    List<int[]> blocks = new ArrayList<>(); // {type id, first byte, end}
    int pos = start + headerSize;
    while (pos < end) {
      int type = buf.getShort(pos) & 0xffff;
      int chunkHeader = buf.getShort(pos + 2) & 0xffff;
      int size = buf.getInt(pos + 4);
      if (type == 0x0001 && pos == typeStrings) {
        int offsets = pos + chunkHeader;
        int a = offsets + (typeA - 1) * 4;
        int b = offsets + (typeB - 1) * 4;
        int oa = buf.getInt(a);
        buf.putInt(a, buf.getInt(b));
        buf.putInt(b, oa);
      } else if (type == 0x0202 || type == 0x0201) {
        int id = swapType(buf.get(pos + 8) & 0xff);
        buf.put(pos + 8, (byte) id);
        if (type == 0x0201) rewriteEntries(buf, pos, chunkHeader);
        int[] last = blocks.isEmpty() ? null : blocks.get(blocks.size() - 1);
        if (last != null && last[0] == id && last[2] == pos) last[2] = pos + size;
        else blocks.add(new int[] {id, pos, pos + size});
      } else if (!blocks.isEmpty()) {
        throw new IllegalStateException("unexpected chunk 0x" + Integer.toHexString(type) + " among the types");
      }
      pos += size;
    }
    System.arraycopy(buf.array(), start, out, start, end - start);
    if (!blocks.isEmpty()) {
      int at = blocks.get(0)[1];
      blocks.sort((x, y) -> Integer.compare(x[0], y[0]));
      for (int[] block : blocks) {
        System.arraycopy(buf.array(), block[1], out, at, block[2] - block[1]);
        at += block[2] - block[1];
      }
    }
  }

  static void rewriteEntries(ByteBuffer buf, int chunk, int headerSize) {
    if ((buf.get(chunk + 9) & 0x01) != 0) throw new IllegalStateException("sparse type chunk");
    int entryCount = buf.getInt(chunk + 12);
    int entriesStart = chunk + buf.getInt(chunk + 16);
    for (int i = 0; i < entryCount; i++) {
      int offset = buf.getInt(chunk + headerSize + i * 4);
      if (offset == -1) continue;
      int entry = entriesStart + offset;
      int entrySize = buf.getShort(entry) & 0xffff;
      if ((buf.getShort(entry + 2) & 0x0001) != 0) {
        // Bag: parent, count, then {name (an attr id), value} pairs.
        swapIdAt(buf, entry + 8);
        int count = buf.getInt(entry + 12);
        for (int m = 0; m < count; m++) {
          int map = entry + entrySize + m * 12;
          swapIdAt(buf, map);
          fixValue(buf, map + 4);
        }
      } else {
        fixValue(buf, entry + entrySize);
      }
    }
  }

  static void rewriteR(Path file) throws IOException {
    String text = Files.readString(file, StandardCharsets.UTF_8);
    Matcher m = Pattern.compile("0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})").matcher(text);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      int type = swapType(Integer.parseInt(m.group(1), 16));
      m.appendReplacement(sb, String.format("0x7f%02x%s", type, m.group(2)));
    }
    m.appendTail(sb);
    Files.writeString(file, sb.toString(), StandardCharsets.UTF_8);
  }
}
