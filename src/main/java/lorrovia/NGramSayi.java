/*
 * Holds an n-gram string with its integer count, both public fields.
 */
package lorrovia;

public class NGramSayi
{
    public String nGram = null;
    public int sayi = 0;
}
