/*
 * Mutable pair of a Zemberek suffix and a count; the one-argument constructor starts the count at
 * 1.
 */
package lorrovia;

import net.zemberek.yapi.ek.Ek;

/**
 *
 * Ekleri ve sayilarini tutan sinif
 */
public class EkSayi {
    
    public Ek ek=null;
    public int sayi=0;
    EkSayi(){}
    
    EkSayi(Ek yeniEk){
        ek=yeniEk;
        sayi=1;
    }
    
    EkSayi(Ek yeniEk, int yeniSayi){
        ek=yeniEk;
        sayi=yeniSayi;
    }
    
    
}
