/*
 * Builds a three-vector labelled space in memory, then either reads its mean Euclidean length from
 * a cache file or computes it and writes that file. The file lives in the directory given as the
 * first argument, or else in a fresh temporary one. The cache check decides the path: when the
 * file named by getCacheFilename exists, the value is parsed from it; otherwise compute runs and
 * its result is saved, so a second run on the same directory loads instead of computing.
 */
import io.draletro.vshapes.AnalysisMeasure;
import io.draletro.vshapes.VectorSpace;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;

/**
 * Does a caller's part: an in-memory vector space and one cached measure, the mean vector length.
 * Run after the build with {@code java -cp target/classes examples/Example.java [DIR]}.
 */
public class Example {

    public static void main(String[] args) throws IOException {
        // Without an argument each run gets a new empty temporary directory, so the cache is never
        // hit; with one, createDirectories makes it if missing and accepts an existing directory.
        Path dir = args.length > 0 ? Files.createDirectories(Path.of(args[0])) : Files.createTempDirectory("vshapes");
        // The lengths are 5, 1 and 2, so the computed mean is 8/3, about 2.667.
        VectorSpace space = new Space("toy2d", new float[][] {{3, 4}, {1, 0}, {0, 2}}, new int[] {0, 1, 1});
        MeanLength measure = new MeanLength();
        System.out.println("cache file: " + dir.resolve(measure.getCacheFilename(space)));
        System.out.println("has class labels: " + space.hasClassLabels());
        if (measure.hasCachedResult(dir, space)) {
            System.out.println("mean length (loaded from cache): " + measure.loadCachedResult(dir, space));
        } else {
            Double result = measure.compute(space, dir, Map.of());
            measure.saveCachedResult(result, dir, space);
            System.out.println("mean length (computed): " + result);
        }
    }

    /** A small labelled space held in memory. */
    record Space(String getId, float[][] getAllVectors, int[] labels) implements VectorSpace {
        public int getVectorCount() { return getAllVectors.length; }
        /**
         * The dimension is read from the first vector, so an empty space throws here.
         */
        public int getDimension() { return getAllVectors[0].length; }
        public float[] getVector(int index) { return getAllVectors[index]; }
        public Optional<Integer> getClassLabel(int index) { return Optional.of(labels[index]); }
    }

    /** The mean Euclidean length of the vectors, cached as a JSON number. */
    static class MeanLength implements AnalysisMeasure<Double> {
        public String getMnemonic() { return "MEANLEN"; }
        public String[] getDependencies() { return new String[0]; }

        /**
         * The dependencies map goes unread, matching the empty getDependencies.
         */
        public Double compute(VectorSpace space, Path measureDirectory, Map<String, Object> dependencies) {
            double sum = 0;
            for (float[] v : space.getAllVectors()) {
                double squares = 0;
                // Each square is taken in float and then added to a double sum; for {3, 4} this
                // gives 25 and a length of 5.
                for (float x : v) squares += x * x;
                sum += Math.sqrt(squares);
            }
            // A space with no vectors gives 0.0 / 0, which is NaN rather than an exception.
            return sum / space.getVectorCount();
        }

        public boolean hasCachedResult(Path measureDirectory, VectorSpace space) {
            return Files.isRegularFile(measureDirectory.resolve(getCacheFilename(space)));
        }

        public Double loadCachedResult(Path measureDirectory, VectorSpace space) {
            try {
                // Trimming drops surrounding whitespace such as a trailing newline; text that is
                // not a number throws NumberFormatException.
                return Double.valueOf(Files.readString(measureDirectory.resolve(getCacheFilename(space))).trim());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public void saveCachedResult(Double result, Path measureDirectory, VectorSpace space) {
            try {
                // The Double.toString form parses back through Double.valueOf to the same value,
                // so saving and loading round-trips exactly.
                Files.writeString(measureDirectory.resolve(getCacheFilename(space)), result.toString());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
