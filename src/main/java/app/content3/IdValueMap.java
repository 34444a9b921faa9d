/*
 * Holds three parallel collections in which position i ties together a label, an id and a weight.
 * Lookups find an id's position with a linear indexOf and then read the other collections at that
 * same position.
 */
package app.content3;

import java.util.List;

public class IdValueMap {

    public List<String> labels;
    public List<Integer> ids;
    public int[] weights;

    public IdValueMap(List<String> labels, List<Integer> ids, int[] weights) {
        this.labels = labels;
        this.ids = ids;
        this.weights = weights;
    }

    public int weightOf(int id) {
        int index = ids.indexOf(id);
        // An id that is not in the list gets the default weight 1 rather than an error.
        return index >= 0 ? weights[index] : 1;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public String getLabel(int id) {
        return labels.get(ids.indexOf(id));
    }

    public List<String> getLabels() {
        return labels;
    }
}
