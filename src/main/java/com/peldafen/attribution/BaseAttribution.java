package com.peldafen.attribution;

/**
 * Base of every attribution source. A source reports its result through callAttrCallbackFromThird,
 * which hands it to the callback that the app registered.
 */
public abstract class BaseAttribution {

  public interface AttrCallback {
    void onAttribution(SimpleAttributionInfo info);
  }

  private AttrCallback attrCallback;

  public void setAttrCallback(AttrCallback callback) {
    this.attrCallback = callback;
  }

  protected void callAttrCallbackFromThird(SimpleAttributionInfo info) {
    if (attrCallback != null) {
      attrCallback.onAttribution(info);
    }
  }

  public abstract String getAttributionType();

  public abstract String getAttributionVersion();
}
