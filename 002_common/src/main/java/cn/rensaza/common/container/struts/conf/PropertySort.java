/*
 * Orders form properties by prefix and then by name.
 */
package cn.rensaza.common.container.struts.conf;

import java.util.Comparator;

public class PropertySort<T extends FormProperty> implements Comparator<T>{
   public int compare(T a, T b) {
       String astr = a.getPrefix();
       String bstr = b.getPrefix();
       // A null prefix sorts before any non-null one; two null prefixes fall through to the name
       // comparison.
       if(astr == null ) {
           if(bstr != null){
               return -1;
           }
       } else {
           if( bstr == null) {
               return 1;
           } else {
               int ii = astr.compareTo(bstr);
               if(ii != 0) {
                   return ii;
               }
           }
       }
       
       // Names must be non-null here.
       astr = a.getName();
       bstr = b.getName();
       return astr.compareTo(bstr);
   }
}
