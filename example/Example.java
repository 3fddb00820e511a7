/*
 * Builds one PDF from the command line, writing the merged bytes to the first argument. Later
 * arguments containing '=' become template variables, and every other one is read as a template
 * file. Each template is merged with all the variables through Velocity, rendered to PDF and
 * appended to a merge built with true, which the merge test shows pads odd-length documents with a
 * blank page.
 */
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
        // Requires at least the output argument: with no arguments, subList(1, 0) throws.
        List<String> inputs = List.of(args).subList(1, args.length);
        Map<String, Object> variables = new HashMap<>();
        for (String arg : inputs) {
            // Splits at the first '=', so "a=b=c" sets a to "b=c"; a repeated name keeps its last
            // value.
            int eq = arg.indexOf('=');
            if (eq >= 0) {
                variables.put(arg.substring(0, eq), arg.substring(eq + 1));
            }
        }
        TTemplateProcessor processor = new TTemplateProcessor()
                .addFont("org/apache/pdfbox/resources/ttf/LiberationSans-Regular.ttf");
        TPDFMerge merge = new TPDFMerge(true);
        // A second pass, so every template sees all variables wherever they appear among the
        // arguments.
        for (String arg : inputs) {
            if (!arg.contains("=")) {
                String html = new BasicVelocityGenerator().generate(Files.readString(Path.of(arg)), variables);
                merge.addDoc(processor.process(html));
            }
        }
        Files.write(Path.of(args[0]), merge.getMerged());
    }
}
