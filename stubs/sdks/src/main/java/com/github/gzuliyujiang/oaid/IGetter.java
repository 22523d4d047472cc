// Stand-in for the OAID library (not served): only the members this app calls; OAID is reported as unsupported.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
