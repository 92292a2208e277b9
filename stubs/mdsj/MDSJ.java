/*
 * Stand-in for the MDSJ library, which no package registry serves: only cmds, the classical
 * multidimensional scaling that lorrovia.MDS calls, with the eigen-decomposition handed on to
 * Apache Commons Math.
 */
package mdsj;

import java.util.Arrays;
import java.util.Comparator;

import org.apache.commons.math3.linear.EigenDecomposition;
import org.apache.commons.math3.linear.MatrixUtils;
import org.apache.commons.math3.linear.RealMatrix;

public class MDSJ {

    /**
     * Classical scaling of the symmetric n x n dissimilarities D into X, which is dim x n: column i holds
     * object i's coordinates. The squared dissimilarities are double-centred, and row k of X is the
     * k-th largest eigenvector scaled by the square root of its eigenvalue (0 where negative).
     */
    public static void cmds(double[][] D, double[][] X) {
        int n = D.length;
        double[][] squared = new double[n][n];
        double[] rowMean = new double[n];
        double mean = 0;
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                squared[i][j] = D[i][j] * D[i][j];
                rowMean[i] += squared[i][j] / n;
            }
            mean += rowMean[i] / n;
        }
        RealMatrix b = MatrixUtils.createRealMatrix(n, n);
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                b.setEntry(i, j, -0.5 * (squared[i][j] - rowMean[i] - rowMean[j] + mean));
            }
        }
        EigenDecomposition eigen = new EigenDecomposition(b);
        final double[] values = eigen.getRealEigenvalues();
        Integer[] order = new Integer[n];
        for (int i = 0; i < n; i++) {
            order[i] = i;
        }
        Arrays.sort(order, Comparator.comparingDouble(i -> -values[i]));
        for (int k = 0; k < X.length; k++) {
            double scale = Math.sqrt(Math.max(values[order[k]], 0));
            double[] vector = eigen.getEigenvector(order[k]).toArray();
            for (int i = 0; i < n; i++) {
                X[k][i] = scale * vector[i];
            }
        }
    }
}
