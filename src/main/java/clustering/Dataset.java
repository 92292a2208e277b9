package clustering;

import java.util.List;

/**
 * A list of instances.
 */
public interface Dataset extends List<Instance> {
}
