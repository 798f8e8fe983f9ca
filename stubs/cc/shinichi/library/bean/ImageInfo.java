/*
 * Carries only an origin URL; the library's ImageInfo also has a thumbnail URL.
 */
package cc.shinichi.library.bean;

/** Stand-in for BigImageViewPager's ImageInfo (not served): one picture to show, by its URL or path. */
public class ImageInfo {

    private String originUrl;

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }
}
