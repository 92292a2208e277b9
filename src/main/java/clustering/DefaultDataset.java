/*
 * Gives Dataset a concrete, resizable list of instances backed by ArrayList.
 */
package clustering;

import java.util.ArrayList;

public class DefaultDataset extends ArrayList<Instance> implements Dataset {
}
