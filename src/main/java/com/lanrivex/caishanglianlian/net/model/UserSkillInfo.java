package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//用户技能
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserSkillInfo {
}
