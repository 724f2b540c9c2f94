import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Build step: pins each resource that a res/ folder defines to its value in the given R.java, so
 * that aapt packages them under the ids the code was compiled with.
 * Writes values/public.xml, and values/pinned_ids.xml declaring every id of R.java.
 * Usage: java tools/PinResources.java path/to/R.java path/to/res
 */
public class PinResources {

    public static void main(String[] args) throws Exception {
        Map<String, Map<String, Integer>> r = readR(new File(args[0]));
        File res = new File(args[1]);
        Map<String, TreeSet<String>> defined = new TreeMap<>();
        for (File dir : res.listFiles()) {
            String type = dir.getName().split("-")[0];
            for (File f : dir.listFiles()) {
                if (type.equals("values")) {
                    readValues(f, defined);
                } else {
                    add(defined, type, f.getName().substring(0, f.getName().indexOf('.')));
                }
            }
        }
        Map<String, Integer> ids = r.get("id");
        for (String id : ids.keySet()) {
            add(defined, "id", id);
        }
        StringBuilder idXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids.keySet()) {
            idXml.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        }
        idXml.append("</resources>\n");
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder unknown = new StringBuilder();
        for (Map.Entry<String, TreeSet<String>> e : defined.entrySet()) {
            Map<String, Integer> values = r.get(e.getKey());
            for (String name : e.getValue()) {
                Integer value = values == null ? null : values.get(name.replace('.', '_'));
                if (value == null) {
                    unknown.append(' ').append(e.getKey()).append('/').append(name);
                    continue;
                }
                pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", e.getKey(), name, value));
            }
        }
        pub.append("</resources>\n");
        if (unknown.length() > 0) {
            throw new IllegalStateException("resources that R.java does not hold:" + unknown);
        }
        File values = new File(res, "values");
        values.mkdirs();
        Files.write(new File(values, "public.xml").toPath(), pub.toString().getBytes(StandardCharsets.UTF_8));
        Files.write(new File(values, "pinned_ids.xml").toPath(), idXml.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, Map<String, Integer>> readR(File file) throws IOException {
        Map<String, Map<String, Integer>> r = new LinkedHashMap<>();
        Pattern cls = Pattern.compile("public static final class (\\w+)");
        Pattern field = Pattern.compile("public static final int (\\w+) = (\\d+);");
        Map<String, Integer> current = null;
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            Matcher m = cls.matcher(line);
            if (m.find()) {
                current = m.group(1).equals("styleable") ? null : new TreeMap<>();
                if (current != null) {
                    r.put(m.group(1), current);
                }
                continue;
            }
            m = field.matcher(line);
            if (current != null && m.find()) {
                current.put(m.group(1), Integer.valueOf(m.group(2)));
            }
        }
        return r;
    }

    static void readValues(File f, Map<String, TreeSet<String>> defined) throws Exception {
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f)
                .getDocumentElement().getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (!(node instanceof Element)) {
                continue;
            }
            Element e = (Element) node;
            String tag = e.getTagName();
            String name = e.getAttribute("name");
            if (tag.equals("declare-styleable")) {
                NodeList attrs = e.getElementsByTagName("attr");
                for (int j = 0; j < attrs.getLength(); j++) {
                    String attr = ((Element) attrs.item(j)).getAttribute("name");
                    if (!attr.startsWith("android:")) {
                        add(defined, "attr", attr);
                    }
                }
            } else if (tag.equals("item")) {
                add(defined, e.getAttribute("type"), name);
            } else if (tag.equals("string-array") || tag.equals("integer-array")) {
                add(defined, "array", name);
            } else if (!tag.equals("public") && !tag.equals("eat-comment")) {
                add(defined, tag, name);
            }
        }
    }

    static void add(Map<String, TreeSet<String>> defined, String type, String name) {
        defined.computeIfAbsent(type, k -> new TreeSet<>()).add(name);
    }
}
