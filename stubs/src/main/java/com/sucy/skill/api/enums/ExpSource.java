// Stand-in for SkillAPI's ExpSource.
package com.sucy.skill.api.enums;

public enum ExpSource {
    EXP_BOTTLE
}
