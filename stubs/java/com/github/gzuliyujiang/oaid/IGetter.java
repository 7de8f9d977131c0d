/* Stand-in for the OAID library's id callback (com.github.gzuliyujiang.oaid.IGetter), not served here. */
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
