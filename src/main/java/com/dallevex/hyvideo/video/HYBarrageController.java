/*
 * Declares an empty class with no fields or methods.
 */
package com.dallevex.hyvideo.video;

public class HYBarrageController {
}
