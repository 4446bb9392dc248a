/*
 * Holds a 2D float point and blends two points linearly, so lerp of (0,0) and (2,4) at t=0.5 gives
 * (1,2).
 */
package com.velrevan.unityandroidbluetoothlelib.model;

import lombok.Data;

@Data
public class Vector2 {
  public float x;
  public float y;

  public static Vector2 lerp(Vector2 a, Vector2 b, float t){

    return new Vector2(
      a.x + (b.x - a.x) * t,
      a.y + (b.y - a.y) * t
    );
  }

  public Vector2(float x,float y){
    this.x = x;
    this.y = y;
  }
}
