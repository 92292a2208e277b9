/*
 * Pairs a Kok root with an integer count; the one-argument constructor starts the count at 1.
 */
package lorrovia;

import net.zemberek.yapi.Kok;

public class KelimeSayi
{
    public Kok kok = null;
    public int sayi = 0;

    KelimeSayi(){}
    KelimeSayi(Kok yeniKok)
    {
        kok=yeniKok;
        sayi = 1;
    }
    KelimeSayi(Kok yeniKok, int yeniSayi)
    {
        kok=yeniKok;
        sayi=yeniSayi;
    }
}
