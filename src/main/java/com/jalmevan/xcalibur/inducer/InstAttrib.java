/*
 * Resolves an attribute instance name to its index in an InstMap. When the name is missing and
 * starts with "+" or "-", it creates a binary instance on the rest of the name, expecting true or
 * false. That instance is wrapped in a symbol that keeps the full signed name, so "+x" becomes
 * symbol "+x" over binary "x", true. Any other missing name throws.
 */
package com.jalmevan.xcalibur.inducer;

import java.util.NoSuchElementException;

abstract public class InstAttrib extends Inst {

    protected InstAttrib(long hNative){
        super(hNative);
    }

    public native int getAttrib();

    public static int forName(String attribName, InstMap instMap){
        InstIterator it = instMap.find(attribName);
        Inst result = null;
        if(it.isNull()){

            if(attribName.startsWith("+")){
                Inst binary = InstBinary.newInstance(attribName.substring(1), true, instMap);
                result = InstSymbol.newInstance(attribName, binary, instMap);
            }else if(attribName.startsWith("-")){
                Inst binary = InstBinary.newInstance(attribName.substring(1), false, instMap);
                result = InstSymbol.newInstance(attribName, binary, instMap);
            }

        }else {
            result = it.getInst();
        }
        // The iterator is disposed before the possible throw, so it is released on both paths.
        it.dispose();

        if(result == null){
            throw new NoSuchElementException(attribName);
        }

        return instMap.getIndex(result);
    }

}
