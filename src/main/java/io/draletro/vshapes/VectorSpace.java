package io.draletro.vshapes;

import java.util.Optional;

/**
 * Represents a vector space dataset with vectors and optional class labels.
 */
public interface VectorSpace {
    
    /**
     * Gets the number of vectors in this space.
     * 
     * @return The vector count
     */
    int getVectorCount();
    
    /**
     * Gets the dimension of vectors in this space.
     * 
     * @return The dimension
     */
    int getDimension();
    
    /**
     * Gets a vector from this space.
     * 
     * @param index The vector index
     * @return The vector as a float array
     */
    float[] getVector(int index);
    
    /**
     * Gets all vectors in this space.
     * 
     * @return All vectors as a 2D float array [vectorIndex][dimension]
     */
    float[][] getAllVectors();
    
    /**
     * Gets the class label for a specific vector, if available.
     * 
     * @param vectorIndex The index of the vector
     * @return The class label or empty if no label is available
     */
    Optional<Integer> getClassLabel(int vectorIndex);
    
    /**
     * Checks if this vector space has class labels, judged by the first vector.
     * 
     * @return True if class labels are available
     */
    default boolean hasClassLabels() {
        // The count check comes first so an empty space returns false without asking for index 0.
        // Only the first vector is checked, so a true result does not mean every vector has a
        // label, and callers still need to handle an empty label per index.
        return getVectorCount() > 0 && getClassLabel(0).isPresent();
    }
    
    /**
     * Gets the ID of this vector space.
     * 
     * @return The space identifier
     */
    String getId();
}
