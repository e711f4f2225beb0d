/*
 * Serializable pair of a string key and a PhysicsSprite; the no-argument constructor leaves both
 * fields null.
 */
package com.renmelin.levelcomplete;

import com.renmelin.enemy.PhysicsSprite;

import java.io.Serializable;

public final class SettingEntry implements Serializable
{
    String key;
    public PhysicsSprite value;
    
    public SettingEntry()
    {
        
    }

    public SettingEntry(String key, PhysicsSprite value)
    {
        this.key = key;
        this.value = value;
    }
}
