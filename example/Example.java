import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import hu.rallaza.template.TPDFMerge;
import hu.rallaza.template.TTemplateProcessor;
import hu.rallaza.template.velocity.BasicVelocityGenerator;

/**
 * Example: merges each template with the variables, renders it and merges the PDFs.
 * Usage: Example OUT.pdf [NAME=VALUE | TEMPLATE.html]...
 */
public class Example {
    public static void main(String[] args) throws Exception {
        Map<String, Object> variables = new HashMap<>();
        for (String arg : List.of(args).subList(1, args.length)) {
            if (arg.contains("=")) {
                variables.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            }
        }
        TPDFMerge merge = new TPDFMerge(true);
        for (String arg : List.of(args).subList(1, args.length)) {
            if (!arg.contains("=")) {
                String html = new BasicVelocityGenerator().generate(Files.readString(Path.of(arg)), variables);
                merge.addDoc(new TTemplateProcessor()
                        .addFont("org/apache/pdfbox/resources/ttf/LiberationSans-Regular.ttf").process(html));
            }
        }
        Files.write(Path.of(args[0]), merge.getMerged());
    }
}
