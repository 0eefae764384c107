// Stand-in for Mobile Vision's TextRecognizer (play-services-vision is not served), under the
// renamed package the dortavel_vision module uses. Each frame is handed to Debian's OCR engine
// (packages tesseract-ocr and tesseract-ocr-eng) as `tesseract FILE stdout tsv`; each line of text
// it reads becomes one block, with that line as its one component and the line's box on the frame.
package recognition;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;

import detection.FrameDetector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class TextRecognizer extends FrameDetector<RecognizedBlock> {

    @Override
    protected SparseArray<RecognizedBlock> detect(Bitmap frame) {
        SparseArray<RecognizedBlock> blocks = new SparseArray<>();
        File file = null;
        try {
            file = File.createTempFile("frame", ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ProcessBuilder command = new ProcessBuilder("tesseract", file.getPath(), "stdout", "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD);
            // One thread: tesseract's OpenMP threads slow it down many times on a busy machine.
            command.environment().put("OMP_THREAD_LIMIT", "1");
            Process tesseract = command.start();
            // Columns: level page block paragraph line word left top width height conf text. A
            // line's row (level 4) gives its box, its words' rows (level 5) its text.
            Map<String, Rect> boxes = new LinkedHashMap<>();
            Map<String, StringBuilder> texts = new LinkedHashMap<>();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(tesseract.getInputStream(), StandardCharsets.UTF_8))) {
                String row;
                while ((row = reader.readLine()) != null) {
                    String[] cols = row.split("\t", -1);
                    if (cols.length < 12 || !(cols[0].equals("4") || cols[0].equals("5"))) {
                        continue;
                    }
                    String line = cols[2] + "/" + cols[3] + "/" + cols[4];
                    if (cols[0].equals("4")) {
                        int left = Integer.parseInt(cols[6]);
                        int top = Integer.parseInt(cols[7]);
                        boxes.put(line, new Rect(left, top, left + Integer.parseInt(cols[8]),
                                top + Integer.parseInt(cols[9])));
                    } else if (!cols[11].trim().isEmpty()) {
                        StringBuilder text = texts.get(line);
                        if (text == null) {
                            texts.put(line, new StringBuilder(cols[11].trim()));
                        } else {
                            text.append(' ').append(cols[11].trim());
                        }
                    }
                }
            }
            tesseract.waitFor();
            for (Map.Entry<String, StringBuilder> text : texts.entrySet()) {
                Rect box = boxes.get(text.getKey());
                RecognizedLine line = new RecognizedLine(text.getValue().toString(), box);
                // Each block here holds exactly one line, unlike Mobile Vision, where a TextBlock
                // may group several lines of text.
                blocks.append(blocks.size(), new RecognizedBlock(line.getValue(), box,
                        Collections.singletonList(line)));
            }
        } catch (IOException e) {
            Log.e("TextRecognizer", "tesseract could not read the frame", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (file != null) {
                file.delete();
            }
        }
        return blocks;
    }
}
