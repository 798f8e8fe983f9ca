/*
 * Part of the backend stand-in (see BackendServer): draws the picture captcha.
 */
package com.obvetor.zhongfu.wst.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * Draws a code of digits as seven-segment figures (no fonts needed) into a PNG, handed out as a
 * data URL ("data:image/png;base64,...") the way the app splits and decodes it.
 */
final class CaptchaImage {

    /** Segments a-g of each digit 0-9, as bits 0-6. */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private CaptchaImage() {
    }

    static String dataUrl(String digits) {
        int w = 24, h = 40, gap = 8, t = 4;
        BufferedImage image = new BufferedImage(gap + digits.length() * (w + gap), h + 2 * gap, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEF2FF));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x1F3A93));
        for (int i = 0; i < digits.length(); i++) {
            int bits = SEGMENTS[digits.charAt(i) - '0'];
            int x = gap + i * (w + gap), y = gap, m = h / 2;
            int[][] rects = {
                    {x, y, w, t}, {x + w - t, y, t, m}, {x + w - t, y + m, t, m},
                    {x, y + h - t, w, t}, {x, y + m, t, m}, {x, y, t, m}, {x, y + m - t / 2, w, t}};
            for (int s = 0; s < 7; s++) {
                if ((bits & (1 << s)) != 0) {
                    g.fillRect(rects[s][0], rects[s][1], rects[s][2], rects[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
